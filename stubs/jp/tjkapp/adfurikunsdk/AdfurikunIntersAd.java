// 代役: あどふりくん SDK のインタースティシャル広告。広告ネットワークがないので、表示はいつも接続エラー
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public class AdfurikunIntersAd {
	public static final int ERROR_ALREADY_DISPLAYED = 1001;
	public static final int ERROR_NOT_NETWORK_CONNECTED = 1002;

	public static void addIntersAdSetting(Activity activity, String appId, String title, int frequency, int max,
			String endText, String customText) {
	}

	public static void showIntersAd(Activity activity, int tag, OnAdfurikunIntersAdFinishListener listener) {
		// Always reports a network error, even when online, where the SDK would show an ad.
		listener.onAdfurikunIntersAdError(tag, ERROR_NOT_NETWORK_CONNECTED);
	}

	public static void adfurikunIntersAdFinalizeAll() {
	}
}
