/*
 * Returns the system screen brightness setting as text, read through the app activity.
 */
package org.cocos2dx.cpp;

import android.provider.Settings;

public class NativeUtils {
	static String getDisplayBrightness() {

		return Settings.System.getString(
				AppActivity.getInstance().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS);
	}
}
