// 代役: あどふりくん SDK のオファーウォールのリスナー
package jp.tjkapp.adfurikunsdk;

public interface OnAdfurikunWallAdFinishListener {
	void onAdfurikunWallAdClose();

	void onAdfurikunWallAdError(int errorCode);
}
