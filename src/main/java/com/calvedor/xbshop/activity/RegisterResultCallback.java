/*
 * Handles the server reply to the register request. A network failure or an error message shows a
 * toast and dismisses the progress dialog. Empty text from parseLogin closes the register screen
 * with RESULT_OK.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

// 注册结果回调
class RegisterResultCallback implements RequestCallback {

    final RegisterSubmitClickListener owner;
    private final MessageProgressDialog progressDialog;

    RegisterResultCallback(RegisterSubmitClickListener owner,
                           MessageProgressDialog progressDialog) {
        super();
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] extraHeaders,
                          byte[] bytes) {
        // Phone and password are reread from the fields when the reply arrives, rather than taken
        // from the request that was sent.
        String message = ResponseParser.parseLogin(response,
                owner.activity.phoneEdit.getTrimmedText(),
                owner.activity.passwordEdit.getText().toString());

        // parseLogin returns empty text on success and a message to show otherwise.
        if (message.equals("")) {
            // Dismissing before finish keeps the dialog from outliving its activity.
            progressDialog.dismiss();

            // RESULT_OK tells the opener that registration succeeded.
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        } else {
            ToastHelper.showToast(message, 1);
            progressDialog.dismiss();
        }
    }
}
