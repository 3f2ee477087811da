/*
 * Robolectric tests of NativeUtils' screen brightness reading and of GameDownloader's retry path.
 * That path schedules an alarm whose broadcast restarts the downloader through AlarmReceiver.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void displayBrightness() {
		Robolectric.buildActivity(AppActivity.class).setup();
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		// The brightness setting is returned as a decimal string.
		assertEquals("128", NativeUtils.getDisplayBrightness());
	}

	@Test
	public void refusedLicenceRetriesThroughAlarmReceiver() {
		// Starting the service with start id 1 is expected to schedule a retry alarm.
		Robolectric.buildService(GameDownloader.class).create().startCommand(0, 1);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Intent retry = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), retry.getComponent().getClassName());

		// Delivering the saved intent directly replaces waiting for the alarm.
		new AlarmReceiver().onReceive(app, retry);
		assertEquals(GameDownloader.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
