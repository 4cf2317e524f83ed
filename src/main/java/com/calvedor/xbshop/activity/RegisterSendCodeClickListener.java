package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

// 发送验证码点击
class RegisterSendCodeClickListener implements View.OnClickListener {

    final XBRegisterActivity activity;

    RegisterSendCodeClickListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the trimmed phoneEdit text is checked; if it is empty, no request is made.
        if (activity.phoneEdit.getTrimmedText().length() == 0) {
            ToastHelper.showToast("请输入您的手机号", 1);
        } else {
            // Child 1 is shown while waiting; every failure path and the timer's finish switch
            // back to child 0.
            activity.codeSwitcher.setDisplayedChild(1);
            ApiRequests.smsHandRequest(new RegisterSendCodeCallback(this),
                    activity.phoneEdit.getTrimmedText());
        }
    }
}
