// 代役: Google Play の購入画面。支払いを受けないので、購入は取り消し (RESPONSE_CODE 1) で終わる
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Play returns RESULT_OK after payment; this always cancels.
		setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
		finish();
	}
}
