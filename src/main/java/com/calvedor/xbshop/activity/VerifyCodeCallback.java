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
class VerifyCodeCallback implements RequestCallback {
    final SendCodeCallback owner;

     VerifyCodeCallback(SendCodeCallback sendCodeCallback) {
        super();
        this.owner = sendCodeCallback;
    }

    @Override
    public void onFailure(int i) {
        ToastHelper.showToast("网络异常", 1);
        this.owner.owner.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        IntHolder seconds = new IntHolder(0);
        String parseTime = ResponseParser.parseTime(string, seconds);
        if(parseTime.equals("")) {
            // seconds.value is the countdown length in seconds. For example, 60 gives a 60000 ms
            // timer ticking every 500 ms.
            this.owner.owner.activity.countDownTimer = new SendCodeCountDownTimer(this.owner.owner.activity, ((long)(seconds.value * 1000)), 500);
            // Sets the label up front so it shows the full count before the first tick arrives.
            this.owner.owner.activity.timerText.setText("重新获取(" + JKConvert.toString(seconds.value) + ")");
            this.owner.owner.activity.countDownTimer.start();
            SmsShareManager.getInstance().startListening(new SmsCodeListener(this));
        } else {
            ToastHelper.showToast(parseTime, 1);
            this.owner.owner.activity.codeSwitcher.setDisplayedChild(0);
        }

    }
}
