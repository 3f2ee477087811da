// 代役: Google Play の課金サービス。課金は使えるが支払いはない: 所有する購入はなく、購入画面は支払いを受けずに取り消す
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class BillingService extends Service {
	public static final int RESULT_OK = 0;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	@Override
	public IBinder onBind(Intent intent) {
		return new Billing(this);
	}

	public static class Billing extends IInAppBillingService.Stub {
		private final Context mContext;

		public Billing(Context context) {
			mContext = context;
		}

		@Override
		public int isBillingSupported(int apiVersion, String packageName, String type) {
			// Always reports billing as supported, whatever the API version or type, while Play
			// returns an error code for unsupported ones.
			return RESULT_OK;
		}

		@Override
		public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
			Intent intent = new Intent(mContext, PurchaseActivity.class).putExtra("sku", sku);
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", RESULT_OK);
			bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			return bundle;
		}

		@Override
		public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
			Bundle bundle = new Bundle();
			bundle.putInt("RESPONSE_CODE", RESULT_OK);
			// Always empty, whereas Play lists the items the user owns.
			bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
			bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
			return bundle;
		}

		@Override
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
			// Always 8, while Play returns 0 after consuming an owned purchase.
			return RESULT_ITEM_NOT_OWNED;
		}
	}
}
