/*
 * Validates the forgot-password form and starts the password change request. Fields are checked in
 * the order account, password, code, and only the first empty one is reported. When all are
 * filled, a progress dialog is shown and handed to ResetPasswordCallback.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

class ForgotResetClickListener implements View.OnClickListener {
    final XBForgotActivity activity;

    ForgotResetClickListener(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.accountInput.getValue().length() == 0) {
            ToastHelper.showToast("手机号不能为空", 1);
        } else if(this.activity.passwordInput.getText().toString().length() == 0) {
            ToastHelper.showToast("密码不能为空", 1);
        } else if(this.activity.codeInput.getText().toString().length() == 0) {
            ToastHelper.showToast("验证码不能为空", 1);
        } else {
            // The dialog is shown before the request so it covers the wait, and
            // ResetPasswordCallback dismisses it on every reply.
            MessageProgressDialog messageProgressDialog = new MessageProgressDialog(this.activity);
            messageProgressDialog.setProgressMessage("正在重置密码...");
            messageProgressDialog.show();
            // Argument order is account, passwordInput text, codeInput text.
            ApiRequests.changePasswordRequest(new ResetPasswordCallback(this, messageProgressDialog),
                    this.activity.accountInput.getValue(), this.activity.passwordInput.getText().toString(), this.activity.codeInput.getText().toString());
        }
    }
}
