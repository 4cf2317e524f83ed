/*
 * Starts sending a verification code for the account. An empty account only shows a toast asking
 * for the phone number. Otherwise codeSwitcher moves to child 1 and smsHandRequest goes out with
 * SendCodeCallback, which continues the chain.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

class SendCodeClickListener implements View.OnClickListener {
    final XBForgotActivity activity;

    SendCodeClickListener(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.accountInput.getValue().length() == 0) {
            ToastHelper.showToast("请输入您的手机号", 1);
        } else {
            this.activity.codeSwitcher.setDisplayedChild(1);
            ApiRequests.smsHandRequest(new SendCodeCallback(this), this.activity.accountInput.getValue());
        }
    }
}
