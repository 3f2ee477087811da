/*
 * Robolectric tests of SocialAppActivity's purchasing through IabHelper, with PaidBilling bound in
 * place of the Play billing service. useTestKey generates an RSA pair and writes the public key
 * into the package metadata, and sign produces signatures that verifiedPurchase accepts; tests
 * call both before starting the activity. Outcomes are read from the activity's log lines and from
 * the tokens PaidBilling records as consumed.
 */
package jp.co.cytabex.SocialApp;

import static jp.co.cytabex.SocialApp.SocialAppActivityTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.android.vending.billing.PurchaseActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private static final String TAG = "SocialAppActivity";

	// テストだけの支払い済みの課金サービス: 購入を持ち、消費された購入トークンを記録する
	static class PaidBilling extends BillingService.Billing {
		final ArrayList<String> owned = new ArrayList<String>();
		final ArrayList<String> signatures = new ArrayList<String>();
		final List<String> consumed = new ArrayList<String>();
		int consumeResponse = BillingService.RESULT_OK;

		PaidBilling(Context context) {
			super(context);
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			// The base bundle supplies the response code; only the purchase lists are added.
			Bundle bundle = super.getPurchases(apiVersion, packageName, type, continuationToken);
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", owned);
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			// The token is recorded before the response is returned, so refused consumptions are
			// recorded too.
			consumed.add(purchaseToken);
			return consumeResponse;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final PaidBilling billing = new PaidBilling(context);
	private KeyPair keys;

	private void bindBilling() {
		// Must run before startAndSetup. Without it the bind finds no service and setup fails, as
		// setupFailsWithoutBillingService checks.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", BillingService.class.getName()), billing);
	}

	// テストで作った鍵の公開鍵をアプリのメタデータに入れる
	private void useTestKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		keys = generator.generateKeyPair();
		// The public key is stored under base64EncodedPublicKey in the application metadata, where
		// the tests expect the activity to read the helper's key.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData
				.putString("base64EncodedPublicKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
	}

	/**
	 * Uses the same SHA1withRSA over default-charset bytes, with base64 encoding, that
	 * verifiedPurchase checks.
	 */
	private String sign(String json) throws Exception {
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(keys.getPrivate());
		signature.update(json.getBytes());
		return Base64.getEncoder().encodeToString(signature.sign());
	}

	private static String purchaseJson(String token) {
		return "{\"productId\":\"item1\",\"purchaseToken\":\"" + token + "\"}";
	}

	private AppActivity startAndSetup() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		SocialAppActivity.setupPurchasing();
		// Idling runs the service connection callback and anything it posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void awaitInventory() throws InterruptedException {
		// The inventory query runs on its own thread and posts back to the main looper. This polls
		// at most 500 times at 10 ms, about 5 seconds, idling the looper each time.
		for (int i = 0; i < 500 && !logged(TAG, "onQueryInventoryFinished End"); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent purchaseResult(String json, String signature) {
		// Response code 0 is BILLING_RESPONSE_RESULT_OK.
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
				.putExtra("INAPP_DATA_SIGNATURE", signature);
	}

	@Test
	public void setupConsumesOwnedPurchases() throws Exception {
		useTestKey();
		billing.owned.add(purchaseJson("owned-token"));
		billing.signatures.add(sign(purchaseJson("owned-token")));
		bindBilling();
		startAndSetup();
		awaitInventory();
		// An owned purchase with a valid signature is consumed during setup without any purchase
		// request.
		assertEquals(List.of("owned-token"), billing.consumed);
	}

	@Test
	public void purchaseSucceedsAndIsConsumedOrConsumeRefusalIsCaught() throws Exception {
		useTestKey();
		bindBilling();
		AppActivity activity = startAndSetup();
		SocialAppActivity.requestPurchasing("item1");
		ShadowActivity.IntentForResult buy = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SocialAppActivity.RC_REQUEST, buy.requestCode);

		// 別の購入の署名は検証できない
		activity.onActivityResult(SocialAppActivity.RC_REQUEST, Activity.RESULT_OK, purchaseResult(purchaseJson("t1"), sign(purchaseJson("t0"))));
		assertTrue(billing.consumed.isEmpty());
		activity.onActivityResult(SocialAppActivity.RC_REQUEST, Activity.RESULT_OK, purchaseResult(purchaseJson("t1"), sign(purchaseJson("t1"))));
		assertEquals(List.of("t1"), billing.consumed);
		// A verified purchase is logged as a receipt that wraps its original JSON under
		// purchaseInfo.
		assertTrue(logged(TAG, "receipt = {\"purchaseInfo\":" + purchaseJson("t1")));

		// A refused consumption throws IabException, which the activity is expected to catch and
		// log.
		billing.consumeResponse = BillingService.RESULT_ITEM_NOT_OWNED;
		activity.onActivityResult(SocialAppActivity.RC_REQUEST, Activity.RESULT_OK, purchaseResult(purchaseJson("t2"), sign(purchaseJson("t2"))));
		assertTrue(logged(TAG, "mHelper.consume error"));
	}

	@Test
	public void cancelledOrUnverifiedPurchasesFail() {
		bindBilling();
		AppActivity activity = startAndSetup();
		// 代役の購入画面は支払いを受けずに取り消す
		SocialAppActivity.requestPurchasing("item1");
		Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
		// A result with request code 1 and null data reaches the activity's handler but must not
		// reach the purchase listener.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(logged(TAG, "handleActivityResult"));
		assertFalse(logged(TAG, "onIabPurchaseFinished"));
		// Creating PurchaseActivity from the buy intent yields the result code and intent it set.
		// These are fed back to the activity as the purchase flow's result.
		PurchaseActivity screen = Robolectric.buildActivity(PurchaseActivity.class, buy).create().get();
		activity.onActivityResult(SocialAppActivity.RC_REQUEST, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		assertTrue(logged(TAG, "onIabPurchaseFinished IsFailure"));

		// マニフェストの仮の公開鍵では署名を検証できない
		ShadowLog.clear();
		activity.onActivityResult(SocialAppActivity.RC_REQUEST, Activity.RESULT_OK, purchaseResult(purchaseJson("t3"), "c2lnbmF0dXJl"));
		assertTrue(logged(TAG, "onIabPurchaseFinished IsFailure"));
		assertTrue(billing.consumed.isEmpty());
	}

	@Test
	public void setupFailsWithoutBillingService() {
		// No service is registered for the bind here, so setup reports failure, and a later
		// purchase request fails at once because setup never completed.
		startAndSetup();
		assertTrue(logged(TAG, "onIabSetupFinished isFailure"));
		SocialAppActivity.requestPurchasing("item1");
		assertTrue(logged(TAG, "onIabPurchaseFinished IsFailure"));
	}
}
