// 代役: あどふりくん SDK のオファーウォール。広告ネットワークがないので、表示はいつも接続エラー
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public class AdfurikunWallAd {
	public static void initializeWallAdSetting(Activity activity, String appId) {
	}

	public static void showWallAd(Activity activity, OnAdfurikunWallAdFinishListener listener) {
		// Always fails, even when online.
		listener.onAdfurikunWallAdError(AdfurikunIntersAd.ERROR_NOT_NETWORK_CONNECTED);
	}
}
