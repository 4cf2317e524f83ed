/*
 * Receives the body text of one decoded SMS part.
 */
package com.android.Share.SMSShare;

/**
 * @Description :Sms接收回调接口
 */
public interface SmsCallback {
	void onSmsReceived(String message);
}
