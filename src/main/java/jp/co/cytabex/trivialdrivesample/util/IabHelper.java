/*
 * Wraps the Google Play in-app billing service (API 3, item type inapp) behind callbacks.
 * startSetup binds to the service and marks setup done only when isBillingSupported answers OK.
 * launchPurchaseFlow needs that flag, and queryInventoryAsync and consume use the bound service
 * directly, so all three belong after setup has succeeded. launchPurchaseFlow stores a request
 * code and listener that handleActivityResult later matches against the activity result. Every
 * purchase, queried or newly bought, passes verifiedPurchase before it reaches a listener, and
 * dispose unbinds and clears the shared state.
 */
package jp.co.cytabex.trivialdrivesample.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

// Google Play のアプリ内課金 (API 3) を使うためのヘルパー
public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	/**
	 * Package-private so IabResult.isSuccess can compare against the same value.
	 */
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	// ヘルパー自身のエラー
	private static final int IABHELPER_ERROR = -1000;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Context mContext;
	private final String mSignatureBase64;
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	/**
	 * True only after isBillingSupported returned OK; reset on disconnect and in dispose.
	 */
	private boolean mSetupDone = false;
	/**
	 * Written by launchPurchaseFlow just before the purchase screen starts, and read by
	 * handleActivityResult to recognise that screen's result.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		// Keeps the application context, so the binding and IPC calls don't depend on the lifetime
		// of the activity passed in.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	//課金サービスに接続して課金が使えるか問い合わせる
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (service == null) {
					listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "Billing service unavailable"));
					return;
				}
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (Exception e) {
					response = IABHELPER_ERROR;
				}
				// The listener receives every response, but only OK enables launchPurchaseFlow.
				mSetupDone = response == BILLING_RESPONSE_RESULT_OK;
				listener.onIabSetupFinished(new IabResult(response, "Billing setup"));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
				mSetupDone = false;
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Limiting the intent to the Play Store package makes it explicit, which bindService
		// requires on Android 5.0 and later.
		serviceIntent.setPackage("com.android.vending");
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			// Cleared so that dispose doesn't unbind a connection that was never bound.
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(IABHELPER_ERROR, "Billing service unavailable"));
		}
	}

	public void dispose() {
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		mSetupDone = false;
		mPurchaseListener = null;
	}

	//所有している購入を別スレッドで問い合わせ、結果はメインスレッドで返す
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// getPurchases is a blocking IPC, so it runs off the calling thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				int response;
				try {
					Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
					response = owned.getInt("RESPONSE_CODE");
					if (response == BILLING_RESPONSE_RESULT_OK) {
						List<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						List<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The two lists are parallel: data entry i is checked against signature i,
						// and entries that fail verification are dropped.
						for (int i = 0; i < dataList.size(); i++) {
							Purchase purchase = verifiedPurchase(dataList.get(i), signatureList.get(i));
							if (purchase != null) {
								inventory.addPurchase(purchase);
							}
						}
					}
				} catch (Exception e) {
					Log.d(TAG, "getPurchases error " + e);
					// This also covers missing lists; any purchases added before the failure stay
					// in the inventory delivered with the error.
					response = IABHELPER_ERROR;
				}
				final IabResult result = new IabResult(response, "Inventory query");
				// Posting to the main looper makes the listener run on the UI thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(result, inventory);
					}
				});
			}
		}).start();
	}

	//購入画面を開く。結果は handleActivityResult から listener へ
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		// Starts as an error, so each path that doesn't reach startIntentSenderForResult reports a
		// failure.
		int response = IABHELPER_ERROR;
		if (mSetupDone) {
			try {
				Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
				response = buyIntentBundle.getInt("RESPONSE_CODE");
				if (response == BILLING_RESPONSE_RESULT_OK) {
					PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
					mRequestCode = requestCode;
					mPurchaseListener = listener;
					act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
					return;
				}
			} catch (Exception e) {
				Log.d(TAG, "launchPurchaseFlow error " + e);
				response = IABHELPER_ERROR;
			}
		}
		// Reached when setup isn't done, the buy intent response isn't OK, or a call throws; no
		// purchase is passed.
		listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy " + sku), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning false leaves results of other requests to the caller.
		if (mPurchaseListener == null || requestCode != mRequestCode) {
			return false;
		}
		Purchase purchase = null;
		// A missing RESPONSE_CODE extra defaults to 0, which equals OK, so only RESULT_OK and
		// non-null data are strictly required before verification.
		if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("RESPONSE_CODE", 0) == BILLING_RESPONSE_RESULT_OK) {
			purchase = verifiedPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
		}
		if (purchase != null) {
			mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful"), purchase);
		} else {
			mPurchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_ERROR, "Purchase failed (result " + resultCode + ")"), null);
		}
		return true;
	}

	//購入を消費する
	public void consume(Purchase purchase) throws IabException {
		int response;
		try {
			response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
		} catch (Exception e) {
			throw new IabException("consume error " + e);
		}
		if (response != BILLING_RESPONSE_RESULT_OK) {
			throw new IabException("consume " + purchase.getSku() + " refused: " + response);
		}
	}

	//公開鍵 (X.509, base64) で SHA1withRSA の署名を検証した購入。検証できなければ null
	private Purchase verifiedPurchase(String purchaseData, String signature) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			sig.update(purchaseData.getBytes());
			if (sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return new Purchase(purchaseData, signature);
			}
		} catch (Exception e) {
			Log.d(TAG, "signature error " + e);
		}
		Log.d(TAG, "signature does not verify: " + purchaseData);
		return null;
	}
}
