/*
 * Handles the reply to the order tourists request. Empty text from parseTouristsStatus closes the
 * replenish screen with RESULT_OK. Any other text is toasted and the screen stays open, and a
 * network failure also only shows a toast.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

// 提交回调
class ReplenishSubmitCallback implements RequestCallback {

    final ReplenishSubmitClickListener owner;
    private final MessageProgressDialog progressDialog;

    ReplenishSubmitCallback(ReplenishSubmitClickListener owner,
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
        String message = ResponseParser.parseTouristsStatus(response);

        if (message.equals("")) {
            // RESULT_OK tells the caller that the tourists were saved before this screen closes.
            owner.activity.setResult(Activity.RESULT_OK);
            owner.activity.finish();
        } else {
            ToastHelper.showToast(message, 1);
        }

        // This runs after either branch, so the dialog closes whether or not the screen finishes.
        progressDialog.dismiss();
    }
}
