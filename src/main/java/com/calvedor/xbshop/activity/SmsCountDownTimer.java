/*
 * Shows the seconds left on the register screen's timerText and puts codeSwitcher back to child 0
 * when time runs out.
 */
package com.calvedor.xbshop.activity;

import android.os.CountDownTimer;

import com.DalbeTo.Algorithm.JKConvert;

// 短信验证码计时器
class SmsCountDownTimer extends CountDownTimer {

    final XBRegisterActivity activity;

    public SmsCountDownTimer(XBRegisterActivity activity,
                             long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.codeSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction: 59500 ms left shows 59, so with 500 ms ticks a
        // number can show twice.
        activity.timerText.setText("重新获取("
                + JKConvert.toString(millisUntilFinished / 1000) + ")");
    }
}
