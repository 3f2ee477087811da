// 代役: Google Play の拡張ファイルのダウンローダー。ライセンス サーバーはここではいつも拒むので何もダウンロードせず、
// 再試行のアラームを getAlarmReceiverClassName() のレシーバーに仕掛けて止まる
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Never downloads, unlike the Play downloader library; each start sets a one-hour wake-up retry
 * alarm, then stops.
 */
public abstract class DownloaderService extends Service {
	private static final long RETRY_DELAY_MILLIS = 60 * 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("DownloaderService", "license refused, retry later");
		Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MILLIS,
				PendingIntent.getBroadcast(this, 0, retry, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		stopSelf();
		return START_NOT_STICKY;
	}
}
