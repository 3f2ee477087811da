/*
 * Static wrapper over the Lobi SDK. init must run setup with an Activity before other calls. The
 * sending and display methods first check sign-in through isSignedIn and do nothing otherwise.
 * Results of asynchronous calls are only logged, never returned.
 */
package jp.co.cytabex.SocialApp;

import android.app.Activity;
import android.util.Log;

import com.kayac.lobi.sdk.LobiCore;
import com.kayac.lobi.sdk.LobiCoreAPI;
import com.kayac.lobi.sdk.ranking.LobiRanking;
import com.kayac.lobi.sdk.ranking.LobiRankingAPI;

import org.json.JSONObject;

public class LobiCommand {
	private static final String TAG = "LobiCommand";
	
	// Lobiのセットアップ
	public static void init(Activity act) {
		LobiCore.setup(act);
	}
	
	// アカウントの作成
	public static void createAccount(String UserName) {
		// When already signed in, no signup request is sent and the else branch only logs.
		if (!LobiCore.isSignedIn()) {
			// アカウントの作成を試みる
			LobiCoreAPI.signupWithBaseName(UserName, new LobiCoreAPI.APICallback() {
				public void onResult(int resultCode, JSONObject retVal) {
					// Any result code other than SUCCESS counts as failure. Callers get no outcome
					// back.
					if (resultCode != LobiCoreAPI.SUCCESS) {
						Log.d(TAG, "アカウント作成失敗");
					} else {
						Log.d(TAG, "アカウント作成成功");
					}
				}
			});
		} else {
			// 既にサインイン済みの場合
			LobiCore core = LobiCore.sharedInstance();
			core.getNewAccountBaseName();
			Log.d(TAG, "アカウント作成済みです。");
		}
	}
	
	// アカウントの設定有無を返す
	public static boolean isSignedIn() {
		if (!LobiCore.isSignedIn()) {
			Log.d(TAG, "アカウントが設定されていません。");
			return false;
		} else {
			return true;
		}
	}
	
	// 指定したランキングに値を送信
	public static void sendRanking(final String RankingId, int Score) {
		// For a user who is not signed in, the score is dropped, and only isSignedIn logs it.
		if (isSignedIn()) {
			LobiRankingAPI.sendRanking(RankingId, Score, new LobiCoreAPI.APICallback() {
				public void onResult(int resultCode, JSONObject retVal) {
					if (resultCode != LobiCoreAPI.SUCCESS) {
						Log.d(TAG, RankingId + "ランキングに値を送信できませんでした。");
					} else {
						Log.d(TAG, RankingId + "ランキングに値を送信しました。");
					}
				}
			});
		}
	}
	
	// ランキングを表示
	public static void presentRanking(final String RankingId) {
		// A call made before sign-in opens no screen.
		if (isSignedIn()) {
			LobiRanking.presentRanking(RankingId);
		}
	}
	
	// プロフィールを表示
	public static void presentProfile() {
		if (isSignedIn()) {
			LobiCore.presentProfile();
		}
	}
}
