// 代役: あどふりくん SDK のバナー。広告は出さず、広告枠を無地の箱で示す
package jp.tjkapp.adfurikunsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdfurikunLayout extends View {
	public AdfurikunLayout(Context context) {
		super(context);
		// Only a gray box; no ad ever loads.
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdfurikunAppKey(String appKey) {
	}

	public void startRotateAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}
}
