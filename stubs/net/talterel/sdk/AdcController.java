// 代役: 8crops SDK の初期化。初期化すれば isInstance() が true
package net.talterel.sdk;

import android.content.Context;

import net.talterel.sdk.exception.AdcSecurityException;

public class AdcController {
	private static boolean sInitialized = false;

	/**
	 * Never throws here, and ignores the context.
	 */
	public static void initialize(Context context) throws AdcSecurityException {
		sInitialized = true;
	}

	public static boolean isInstance() {
		return sInitialized;
	}
}
