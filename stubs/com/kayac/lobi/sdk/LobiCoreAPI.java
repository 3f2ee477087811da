// 代役: Lobi SDK のアカウント作成。名前があればメモリにアカウントを作る
package com.kayac.lobi.sdk;

import org.json.JSONObject;

import java.util.Collections;

public class LobiCoreAPI {
	public interface APICallback {
		void onResult(int resultCode, JSONObject result);
	}

	public static final int SUCCESS = 0;
	public static final int ERROR = 1;

	public static void signupWithBaseName(String baseName, APICallback callback) {
		if (baseName == null || baseName.length() == 0) {
			callback.onResult(ERROR, null);
			return;
		}
		// Calls back at once on the caller's thread, with no server request.
		LobiCore.sharedInstance().mAccountName = baseName;
		callback.onResult(SUCCESS, new JSONObject(Collections.singletonMap("name", baseName)));
	}
}
