/*
 * Decodes incoming SMS broadcasts and hands each message body to SmsShareManager, which forwards
 * it to its listener.
 */
package com.android.Share.SMSShare;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * @Description :短信接收器
 */
public class SMSReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		SmsMessage[] messages = null;
		String body = "";
		if (bundle != null) {
			// Each pdus entry is one raw PDU, decoded in the order given.
			Object[] pdus = (Object[]) bundle.get("pdus");
			messages = new SmsMessage[pdus.length];
			for (int i = 0; i < messages.length; i++) {
				messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);

			}
			// A multi-part SMS yields one notifySms call per part, not one joined body.
			for (SmsMessage message : messages) {
				body = message.getDisplayMessageBody(); 
				SmsShareManager.getInstance().notifySms(body);
			}
		}
	}

}
