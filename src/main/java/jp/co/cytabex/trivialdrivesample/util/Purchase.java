/*
 * Holds one purchase's JSON text and signature, extracting the product id and token once at
 * construction.
 */
package jp.co.cytabex.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

// 購入一件 (Google Play が返す JSON とその署名)
public class Purchase {
	private final String mOriginalJson;
	private final String mSignature;
	private final String mSku;
	private final String mToken;

	/**
	 * Throws JSONException when the text isn't a JSON object; optString gives an empty string for
	 * a missing productId or purchaseToken, so the getters never return null.
	 */
	public Purchase(String originalJson, String signature) throws JSONException {
		JSONObject o = new JSONObject(originalJson);
		mOriginalJson = originalJson;
		mSignature = signature;
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getToken() {
		return mToken;
	}

	public String getOriginalJson() {
		return mOriginalJson;
	}

	public String getSignature() {
		return mSignature;
	}

	@Override
	public String toString() {
		return "PurchaseInfo:" + mOriginalJson;
	}
}
