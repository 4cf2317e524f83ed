/*
 * Runs when the user confirms deleting a member: shows a progress dialog and sends a delete
 * request for the contact at the long-pressed position. MemberDeleteResponseCallback receives the
 * same position and dialog and handles the reply.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import java.util.ArrayList;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ApiRequests;

class MemberDeleteConfirmListener implements View.OnClickListener {
    final MemberListItemLongClickListener owner;
    private final int position;

    MemberDeleteConfirmListener(MemberListItemLongClickListener listener, int itemPosition) {
        owner = listener;
        position = itemPosition;
    }

    @Override
    public void onClick(View view) {
        MessageProgressDialog messageProgressDialog = new MessageProgressDialog(owner.owner);
        messageProgressDialog.setProgressMessage("正在删除...");
        messageProgressDialog.show();
        ArrayList<String> list = new ArrayList<>();
        // The id is read from the session contact list at click time, so position must still index
        // that list.
        list.add(UserSession.getInstance().getContacts().get(position).contactId);
        ApiRequests.contactDeleteRequest(new MemberDeleteResponseCallback(this, position, messageProgressDialog), list);
    }
}
