/*
 * Finishes the password reset started by ForgotResetClickListener, dismissing the progress dialog
 * on every outcome. On an empty message from parseChangePasswordStatus it toasts success, sets
 * RESULT_OK and finishes XBForgotActivity through the listener's activity field. Otherwise it
 * toasts the returned message and leaves the screen open for another try.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

class ResetPasswordCallback implements RequestCallback {
    final ForgotResetClickListener owner;
    private final MessageProgressDialog progressDialog;

    ResetPasswordCallback(ForgotResetClickListener listener, MessageProgressDialog progressDialog) {
        super();
        this.owner = listener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        // A network failure keeps the form as entered and only closes the dialog.
        ToastHelper.showToast("网络异常", 1);
        this.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders, byte[] bytes) {
        String message = ResponseParser.parseChangePasswordStatus(response);
        if(message.equals("")) {
            ToastHelper.showToast("密码重置成功，请用新密码登录", 1);
            this.progressDialog.dismiss();
            // RESULT_OK lets the calling screen learn the reset succeeded before this one finishes.
            this.owner.activity.setResult(Activity.RESULT_OK);
            this.owner.activity.finish();
        } else {
            ToastHelper.showToast(message, 1);
            this.progressDialog.dismiss();
        }

    }
}
