/*
 * Runs when the user confirms deleting a message: shows a progress dialog, then sends a delete
 * request for the id of the message at the long-pressed position. MessageDeleteResponseCallback
 * takes the dialog and position and continues the flow.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import java.util.ArrayList;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class MessageDeleteConfirmListener implements View.OnClickListener {
    final MessageItemLongClickListener owner;
    private final int position;

    MessageDeleteConfirmListener(MessageItemLongClickListener listener, int itemPosition) {
        owner = listener;
        position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        MessageProgressDialog messageProgressDialog = new MessageProgressDialog(owner.owner);
        messageProgressDialog.setProgressMessage("正在删除消息...");
        messageProgressDialog.show();
        ArrayList<String> list = new ArrayList<>();
        list.add(owner.owner.messages.get(position).id);
        ApiRequests.messageDeleteRequest(new MessageDeleteResponseCallback(this, messageProgressDialog, position), list);
    }
}
