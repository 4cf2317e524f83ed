/*
 * Handles the server reply to a verification-code request, reaching the activity through
 * owner.owner. On success the parsed number of seconds builds a SendCodeCountDownTimer, which is
 * stored on the activity. The resend label shows the starting count, the timer starts, and SMS
 * listening begins with an SmsCodeListener. A parse message or a network failure is toasted, and
 * codeSwitcher goes back to child 0.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.http.RequestCallback;
import com.android.Share.SMSShare.SmsShareManager;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Final step of the code request. Starts the resend countdown and listens for the incoming SMS.
 */
class SendCodeCountdownCallback implements RequestCallback {
    /**
     * Its own owner holds the activity, so every access goes through owner.owner.activity.
     */
    final SendCodeCallback owner;

    SendCodeCountdownCallback(SendCodeCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        // This is the same reset the parse-error branch below makes.
        this.owner.owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders, byte[] bytes) {
        // The IntHolder lets parseTime return the seconds alongside its message.
        IntHolder seconds = new IntHolder(0);
        String message = ResponseParser.parseTime(response, seconds);
        if(message.equals("")) {
            // seconds.value is the countdown length in seconds. For example, 60 gives a 60000 ms
            // timer ticking every 500 ms.
            this.owner.owner.activity.countDownTimer = new SendCodeCountDownTimer(this.owner.owner.activity, seconds.value * 1000, 500);
            // Sets the label up front so it shows the full count before the first tick arrives.
            this.owner.owner.activity.timerText.setText("重新获取(" + JKConvert.toString(seconds.value) + ")");
            this.owner.owner.activity.countDownTimer.start();
            // Listening starts only after the timer, and only on the success path.
            SmsShareManager.getInstance().startListening(new SmsCodeListener(this));
        } else {
            ToastHelper.showToast(message, 1);
            this.owner.owner.activity.codeSwitcher.setDisplayedChild(0);
        }

    }
}
