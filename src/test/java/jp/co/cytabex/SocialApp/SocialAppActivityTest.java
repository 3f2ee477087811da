/*
 * Robolectric tests of SocialAppActivity's static helpers as used from AppActivity. They cover
 * billing disposal on destroy, tweeting through the Twitter app or the website, the Adfurikun
 * banner layout and visibility, interstitial and offer wall launches, the network check, hashing,
 * UUIDs, the user agent and the message dialog. setUp builds and starts a fresh activity before
 * each test, and logged is shared with the other test classes for asserting on log output.
 */
package jp.co.cytabex.SocialApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import jp.tjkapp.adfurikunsdk.AdfurikunLayout;

import net.talterel.sdk.activity.AdcViewListActivity;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SocialAppActivityTest {
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Matches any log message under the tag that contains the given text, not only exact matches.
	 */
	static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(message)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Registers a launcher activity for the Twitter package so that a package manager lookup finds
	 * the app installed.
	 */
	private void installTwitter() {
		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(twitter);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(twitter, launcher);
	}

	@Test
	public void lifecycleDisposesBillingOnDestroy() {
		controller.pause().resume().pause().stop().destroy();
		// Destroying the activity is expected to dispose the billing helper and clear the field.
		assertNull(((SocialAppActivity) activity).mHelper);
	}

	@Test
	public void tweetOpensTwitterAppOrTwitterCom() {
		SocialAppActivity.openTweetApp("hello");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// Without the app, tweeting falls back to opening the website in a browser, with or
		// without an image.
		assertEquals("https://twitter.com", web.getDataString());
		SocialAppActivity.openTweetAppToImage("hello", "/no/such.png");
		assertEquals("https://twitter.com", shadowOf(activity).getNextStartedActivity().getDataString());

		installTwitter();
		SocialAppActivity.openTweetApp("hello");
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.twitter.android", send.getPackage());
		assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void tweetWithImageCopiesFileToPictures() throws Exception {
		installTwitter();
		File image = File.createTempFile("shot", ".png");
		// Arbitrary bytes; the test only checks that the copy is unchanged.
		byte[] data = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2};
		Files.write(image.toPath(), data);
		SocialAppActivity.openTweetAppToImage("photo", image.getAbsolutePath());

		Intent send = shadowOf(activity).getNextStartedActivity();
		// The image is copied under the same file name into the public Pictures directory, and the
		// share intent points at that copy.
		File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), image.getName());
		assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(copy), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("photo", send.getStringExtra(Intent.EXTRA_TEXT));

		SocialAppActivity.openTweetAppToImage("photo", "assets/none.png");
		// A path that doesn't exist starts nothing and logs the file name.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(logged("SocialAppActivity", "none.png"));
	}

	@Test
	@Config(qualifiers = "w400dp-h800dp-xhdpi")
	public void bannerIsCentredAtTopOrBottomAndCanBeHidden() {
		SocialAppActivity.setupAdfurikunBanner(0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		View banner = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		LinearLayout.LayoutParams top = (LinearLayout.LayoutParams) banner.getLayoutParams();
		assertTrue(banner instanceof AdfurikunLayout);
		// At xhdpi the density is 2, so the 400 dp by 800 dp screen is 800 by 1600 px. A 640 px
		// wide banner centred horizontally gets a left margin of (800 - 640) / 2 = 80.
		assertEquals(640, top.width);
		assertEquals(100, top.height);
		assertEquals(80, top.leftMargin);
		assertEquals(0, top.topMargin);

		((ViewGroup) banner.getParent()).removeView(banner);
		SocialAppActivity.setupAdfurikunBanner(1);
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// Position 1 puts the banner at the bottom. Its top margin is the 1600 px height minus the
		// visible frame's top offset and the 100 px banner height.
		assertEquals(1600 - frame.top - 100, ((LinearLayout.LayoutParams) banner.getLayoutParams()).topMargin);

		SocialAppActivity.visibleAdfurikunBanner(false);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		SocialAppActivity.visibleAdfurikunBanner(true);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialErrorsAreLogged() {
		SocialAppActivity.setupAdfurikunInterstitial();
		// Setup is expected to log the not-connected error here, and error code 1001 is expected
		// to be logged as already displayed.
		assertTrue(logged("SocialAppActivity", "ERROR_NOT_NETWORK_CONNECTED"));
		activity.onAdfurikunIntersAdError(0, 1001);
		assertTrue(logged("SocialAppActivity", "ERROR_ALREADY_DISPLAYED"));
	}

	@Test
	public void offerWallsOpen() {
		SocialAppActivity.setupAdfurikunOfferWall();
		assertTrue(logged("SocialAppActivity", "setupAdfurikunOfferWall start"));

		SocialAppActivity.setupApplipromotionOfferWall();
		Intent amoad = shadowOf(activity).getNextStartedActivity();
		assertEquals(AMoAdSdkWallActivity.class.getName(), amoad.getComponent().getClassName());
		// The AMoAd wall is opened with the app key passed as the appKey extra.
		assertEquals("AMOAD_APP_KEY", amoad.getStringExtra("appKey"));

		SocialAppActivity.setup8croposListView();
		assertEquals(AdcViewListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void networkCheck() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Robolectric's default active network counts as connected; a disconnected network, or
		// none at all, makes the check false.
		assertTrue(SocialAppActivity.netWorkCheck(activity));
		connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(SocialAppActivity.netWorkCheck(activity));
		connectivity.setActiveNetworkInfo(null);
		assertFalse(SocialAppActivity.netWorkCheck(activity));
	}

	@Test
	public void hashUuidAndUserAgent() throws Exception {
		// "abc" の MD5 は 2 バイト目が 0x01 (0 を補う)
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SocialAppActivity.getHASH("abc"));
		// Both null and the empty string must be rejected with IllegalArgumentException.
		for (String empty : new String[] {null, ""}) {
			try {
				SocialAppActivity.getHASH(empty);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		// 36 characters is the hyphenated UUID form, and two calls must differ.
		assertEquals(36, SocialAppActivity.getUUID().length());
		assertFalse(SocialAppActivity.getUUID().equals(SocialAppActivity.getUUID()));
		assertTrue(SocialAppActivity.getUserAgent().startsWith("Mozilla/"));
	}

	@Test
	public void messageDialogShowsMessageWithOk() throws Exception {
		// MessageDialog isn't accessible here, so it is called by reflection with setAccessible;
		// the null receiver works because the method is static.
		Method dialog = SocialAppActivity.class.getDeclaredMethod("MessageDialog", String.class, String.class);
		dialog.setAccessible(true);
		dialog.invoke(null, "message", "title");
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("title", shadowOf(shown).getTitle());
		assertEquals("message", shadowOf(shown).getMessage());
		assertEquals("OK", shown.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}
}
