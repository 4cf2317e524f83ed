package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Result of the password reset request started by ForgotResetClickListener. The progress dialog is
 * dismissed on every outcome.
 */
class ResetPasswordCallback implements RequestCallback {
    final ForgotResetClickListener owner;
    private final MessageProgressDialog progressDialog;

     ResetPasswordCallback(ForgotResetClickListener forgotResetClickListener, MessageProgressDialog messageProgressDialog) {
        super();
        this.owner = forgotResetClickListener;
        this.progressDialog = messageProgressDialog;
    }

    @Override
    public void onFailure(int i) {
        ToastHelper.showToast("网络异常", 1);
        this.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        // An empty string from the parser means success.
        string = ResponseParser.parseChangePasswordStatus(string);
        if(string.equals("")) {
            ToastHelper.showToast("密码重置成功，请用新密码登录", 1);
            this.progressDialog.dismiss();
            // -1 is Activity.RESULT_OK, so the calling screen learns the reset succeeded before
            // this one finishes.
            this.owner.activity.setResult(-1);
            this.owner.activity.finish();
        } else {
            ToastHelper.showToast(string, 1);
            this.progressDialog.dismiss();
        }

    }
}
