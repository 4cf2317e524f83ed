package com.calvedor.xbshop.activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.Share.SMSShare.SmsCallback;

class SmsCodeListener implements SmsCallback {
    final SendCodeCountdownCallback owner;

    SmsCodeListener(SendCodeCountdownCallback callback) {
        super();
        this.owner = callback;
    }

    /**
     * Fills codeInput from an SMS that matches the expected prefix. Other messages are
     * ignored.
     */
    @Override
    public void onSmsReceived(String body) {
        // Pull the 4 to 6 digit verification code out of the incoming SMS
        Matcher matcher = Pattern.compile("^【示例商城】.+?([0-9]{4,6}).+").matcher(body);
        // matches() needs the whole text to fit. At least one character must follow the digits,
        // and a line break anywhere prevents a match.
        if(matcher.matches()) {
            this.owner.owner.owner.activity.codeInput.setText(matcher.group(1));
        }

    }
}
