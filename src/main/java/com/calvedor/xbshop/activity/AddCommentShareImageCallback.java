/*
 * Ends the request made before a comment share: a network failure shows a toast and stops there,
 * while any success response moves on to the activity through the owner listener.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

/**
 * Dismisses the progress dialog first. On success it shares with type 4 without parsing the response
 * body.
 */
class AddCommentShareImageCallback implements RequestCallback {
    final AddCommentShareClickListener owner;
    private final MessageProgressDialog progressDialog;

     AddCommentShareImageCallback(AddCommentShareClickListener owner, MessageProgressDialog progressDialog) {
        super();
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        this.progressDialog.dismiss();
        // 1 is passed as the duration, the value of Toast.LENGTH_LONG.
        ToastHelper.showToast("网络异常", 1);
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        this.progressDialog.dismiss();
        this.owner.activity.doShare(4);
    }
}
