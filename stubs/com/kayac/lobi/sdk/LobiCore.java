// 代役: Lobi SDK (サインインとランキングのサービス)。サーバーはなく、アカウントは setup() からメモリに持つ
package com.kayac.lobi.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class LobiCore {
	private static LobiCore sInstance;
	private final Activity mActivity;
	/**
	 * Held only in memory, not on a server, so it is lost with the process or a new setup().
	 */
	String mAccountName = null;

	private LobiCore(Activity activity) {
		mActivity = activity;
	}

	public static void setup(Activity activity) {
		sInstance = new LobiCore(activity);
	}

	public static LobiCore sharedInstance() {
		return sInstance;
	}

	public static boolean isSignedIn() {
		return sInstance.mAccountName != null;
	}

	public String getNewAccountBaseName() {
		return mAccountName;
	}

	public static void presentProfile() {
		present("Profile", sInstance.mAccountName);
	}

	// Lobi の画面の代わりにダイアログを出す
	public static void present(String title, String message) {
		new AlertDialog.Builder(sInstance.mActivity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).show();
	}
}
