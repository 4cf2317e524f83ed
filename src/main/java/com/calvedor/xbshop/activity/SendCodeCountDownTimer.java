/*
 * Counts down the wait before a code can be requested again. It writes the remaining seconds into
 * timerText on each tick and returns codeSwitcher to child 0 when done.
 */
package com.calvedor.xbshop.activity;

import android.os.CountDownTimer;

import com.DalbeTo.Algorithm.JKConvert;

class SendCodeCountDownTimer extends CountDownTimer {
    final XBForgotActivity activity;

    public SendCodeCountDownTimer(XBForgotActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds come from whole-number division, so 59999 ms shows as 59.
        this.activity.timerText.setText("重新获取(" + JKConvert.toString(millisUntilFinished / 1000) + ")");
    }
}
