// 代役: 8crops SDK の初期化の失敗
package net.talterel.sdk.exception;

public class AdcSecurityException extends Exception {
}
