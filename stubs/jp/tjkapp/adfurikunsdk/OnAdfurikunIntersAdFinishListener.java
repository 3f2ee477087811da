// 代役: あどふりくん SDK のインタースティシャル広告のリスナー
package jp.tjkapp.adfurikunsdk;

/**
 * These stubs only ever call onAdfurikunIntersAdError.
 */
public interface OnAdfurikunIntersAdFinishListener {
	void onAdfurikunIntersAdClose(int tag);

	void onAdfurikunIntersAdCustomClose(int tag);

	void onAdfurikunIntersAdError(int tag, int errorCode);

	void onAdfurikunIntersAdMaxEnd(int tag);

	void onAdfurikunIntersAdSkip(int tag);
}
