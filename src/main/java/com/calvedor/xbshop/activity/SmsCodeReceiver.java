/*
 * Fills the register code field from an incoming SMS whose body fits the shop's prefix pattern.
 */
package com.calvedor.xbshop.activity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.Share.SMSShare.SmsCallback;

// 接收短信验证码
class SmsCodeReceiver implements SmsCallback {

    final RegisterCountdownCallback owner;

    SmsCodeReceiver(RegisterCountdownCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSmsReceived(String msgBody) {
        // matches() needs the whole body to fit; group 1 is the 4 to 6 digits found after the
        // shortest possible text following the prefix. Example: the prefix followed by "code
        // 123456 valid" yields 123456.
        Pattern pattern = Pattern.compile("^【示例商城】.+?([0-9]{4,6}).+");
        Matcher matcher = pattern.matcher(msgBody);
        if (matcher.matches()) {
            owner.owner.owner.activity.codeEdit.setText(matcher.group(1));
        }
    }
}
