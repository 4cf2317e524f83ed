/*
 * Handles the message list request sent after a successful delete. In both outcomes it removes the
 * deleted message from the activity and dismisses the dialog. On success it also appends the
 * fetched page, updates the view switcher, cursor and server time, and sets the list's
 * load-finished state from the page size.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.holder.LongHolder;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBMessageData;

class MessageDeleteReloadCallback implements RequestCallback {
    final MessageDeleteResponseCallback owner;
    private final int position;
    private final MessageProgressDialog dialog;
    MessageDeleteReloadCallback(MessageDeleteResponseCallback callback, int itemPosition, MessageProgressDialog progressDialog) {
        owner = callback;
        position = itemPosition;
        dialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        // This callback only runs after the delete status parsed as success. So even on a network
        // failure the message is removed locally and the adapter refreshed.
        owner.owner.owner.owner.removeMessage(owner.owner.owner.owner.messages.get(position).id);
        owner.owner.owner.owner.messageAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        ArrayList<XBMessageData> list = new ArrayList<>();
        LongHolder pageCursor = new LongHolder(0L);
        String message = ResponseParser.parseMessages(content, list, pageCursor);

        // The removal happens before the parse result is checked, so the deleted message leaves
        // the list even when the reply is an error.
        owner.owner.owner.owner.removeMessage(owner.owner.owner.owner.messages.get(position).id);
        if(message.equals("")) {
            owner.owner.owner.owner.messages.addAll(list);
            if(owner.owner.owner.owner.messages.size() == 0)
                owner.owner.owner.owner.viewSwitcher.showChild(2);
            else {
                owner.owner.owner.owner.viewSwitcher.showChild(0);
                // The cursor is set to the id of the last message held, as the first load does.
                owner.owner.owner.owner.cursor = owner.owner.owner.owner.messages.get(owner.owner.owner.owner.messages.size() - 1).id;
            }
        } else {
            owner.owner.owner.owner.viewSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }

        owner.owner.owner.owner.messageAdapter.setServerTime(pageCursor);
        // An empty page marks loading finished, and any returned entries leave further loading
        // open.
        if(list.size() < 1)
            owner.owner.owner.owner.messageList.setLoadFinished(true, false);
        else
            owner.owner.owner.owner.messageList.setLoadFinished(false, false);
        dialog.dismiss();
    }
}
