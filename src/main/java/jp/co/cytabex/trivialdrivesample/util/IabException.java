/*
 * Checked exception that IabHelper.consume throws when consuming a purchase fails.
 */
package jp.co.cytabex.trivialdrivesample.util;

// 課金処理の失敗
public class IabException extends Exception {
	public IabException(String message) {
		super(message);
	}
}
