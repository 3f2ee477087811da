/*
 * Starts the GameDownloader service whenever a broadcast arrives, such as the retry alarm the
 * downloader schedules.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// ダウンロードの再試行アラームで GameDownloader を再び起動する
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, GameDownloader.class));
	}
}
