package org.cocos2dx.cpp;

import android.provider.Settings;

public class NativeUtils {
	static String getDisplayBrightness() {

		String brightness = Settings.System.getString(
				AppActivity.getInstance().getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS);
		return brightness;
	}
}
