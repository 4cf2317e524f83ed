package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

/**
 * Dismisses the progress dialog first. On success it shares with type 4 without parsing the response
 * body.
 */
class ForgotProgressCallback implements RequestCallback {
    final AddCommentShareClickListener owner;
    private final MessageProgressDialog progressDialog;

     ForgotProgressCallback(AddCommentShareClickListener actionClickListener, MessageProgressDialog messageProgressDialog) {
        super();
        this.owner = actionClickListener;
        this.progressDialog = messageProgressDialog;
    }

    @Override
    public void onFailure(int i) {
        this.progressDialog.dismiss();
        ToastHelper.showToast("网络异常", 1);
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        this.progressDialog.dismiss();
        this.owner.activity.doShare(4);
    }
}
