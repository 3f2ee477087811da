package org.cocos2dx.cpp;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Expansion file downloader service.
 */
public class GameDownloader extends DownloaderService {
	// Licensing public key of the app (placeholder)
	private static final String BASE64_PUBLIC_KEY = "REPLACE_WITH_BASE64_PUBLIC_KEY";

	// Salt for the preference obfuscator (placeholder)

	private static final byte[] SALT = new byte[] { 1, 2, 3, 4, 5, 6,

	7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 };

	@Override
	public String getPublicKey() {

		return BASE64_PUBLIC_KEY;

	}

	@Override
	public byte[] getSALT() {
		return SALT;
	}

	@Override
	public String getAlarmReceiverClassName() {

		return AlarmReceiver.class.getName();

	}
}
