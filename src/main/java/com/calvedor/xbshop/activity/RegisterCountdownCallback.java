/*
 * Second step of the register SMS code flow, handling the reply to smsCodeRequest. On success it
 * reads the wait in seconds and starts a SmsCountDownTimer on the activity. It also registers
 * SmsCodeReceiver to fill the code box from an incoming message. On failure or an error message it
 * shows a toast and puts codeSwitcher back to child 0.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.http.RequestCallback;
import com.android.Share.SMSShare.SmsShareManager;
import com.calvedor.xbshop.api.ResponseParser;

// 验证码倒计时回调
class RegisterCountdownCallback implements RequestCallback {

    final RegisterSendCodeCallback owner;

    RegisterCountdownCallback(RegisterSendCodeCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        // Child 0 undoes the switch to child 1 made when sending the code began, so the user can
        // ask again.
        owner.owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders,
                          byte[] bytes) {
        // The count starts at 0 and parseSmsCodeTime fills in the seconds.
        IntHolder seconds = new IntHolder(0);
        String message = ResponseParser.parseSmsCodeTime(response, seconds);

        if (message.equals("")) {
            // Example: seconds.value 60 gives a 60000 ms timer ticking every 500 ms, stored on the
            // activity as timerHandler.
            owner.owner.activity.timerHandler = new SmsCountDownTimer(
                    owner.owner.activity, seconds.value * 1000, 500);
            owner.owner.activity.timerText
                    .setText("重新获取(" + JKConvert.toString(seconds.value) + ")");
            owner.owner.activity.timerHandler.start();

            // Listening starts only after the countdown has started; SmsCodeReceiver reaches the
            // activity back through this callback's owner chain.
            SmsShareManager.getInstance().startListening(new SmsCodeReceiver(this));
        } else {
            ToastHelper.showToast(message, 1);
            owner.owner.activity.codeSwitcher.setDisplayedChild(0);
        }
    }
}
