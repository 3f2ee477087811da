/*
 * Checks three results of the startup: a user agent is available, the setup listener logged that
 * it went on to query the inventory, and getInstance returns the started activity.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingService;

import jp.co.cytabex.SocialApp.SocialAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// 起動: Google Play の代わりに課金の代役をつなぎ、AppActivity を起動して課金を準備する
@RunWith(RobolectricTestRunner.class)
public class AppActivityStartTest {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		// Binding to the service's own binder routes the helper's bindService call to it.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", BillingService.class.getName()),
				Robolectric.setupService(BillingService.class).onBind(null));
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();
		SocialAppActivity.setupPurchasing();
		// Idling delivers the connection callback, which is where setup finishes.
		shadowOf(Looper.getMainLooper()).idle();

		String userAgent = SocialAppActivity.getUserAgent();
		boolean billing = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SocialAppActivity")) {
			// Requires the exact message, unlike the substring match in
			// SocialAppActivityTest.logged.
			billing |= item.msg.equals("onIabSetupFinished queryInventoryAsync");
		}
		// Printed for anyone reading the test output; the assertions don't depend on it.
		System.out.println("user agent: " + userAgent);
		System.out.println("billing set up: " + billing);
		assertNotNull(userAgent);
		assertTrue(billing);
		assertTrue(AppActivity.getInstance() == activity);
	}
}
