/*
 * Handles the reply to a message delete request. A successful status does not touch the list here:
 * it requests the message list with the activity's current cursor and 1, and hands the still-open
 * dialog to MessageDeleteReloadCallback. A failure or error status shows a toast and dismisses the
 * dialog here.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.api.ResponseParser;

class MessageDeleteResponseCallback implements RequestCallback {
    final MessageDeleteConfirmListener owner;
    private final MessageProgressDialog dialog;
    private final int position;
    MessageDeleteResponseCallback(MessageDeleteConfirmListener listener, MessageProgressDialog progressDialog, int itemPosition) {
        owner = listener;
        dialog = progressDialog;
        position = itemPosition;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        String message = ResponseParser.parseStatus(content);
        if(message.equals("")) {
            // The dialog stays shown, because MessageDeleteReloadCallback dismisses it.
            ApiRequests.messageListRequest(new MessageDeleteReloadCallback(this, position, dialog), owner.owner.owner.cursor, 1);
        } else {
            ToastHelper.showToast(message, 1);
            dialog.dismiss();
        }
    }
}
