/*
 * Runs when the delete is confirmed. It shows a progress dialog, sends a delete request for the
 * one contact at the activity's memberIndex, and hands the dialog to MemberDeleteCallback, which
 * dismisses it.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.session.UserSession;

import java.util.ArrayList;

class MemberEditDeleteConfirmListener implements View.OnClickListener {
    final MemberEditDeleteClickListener deleteListener;

    MemberEditDeleteConfirmListener(MemberEditDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View v) {
        MessageProgressDialog pd = new MessageProgressDialog(this.deleteListener.activity);
        pd.setProgressMessage("正在删除...");
        pd.show();
        // The API takes a list of ids; here it always holds exactly one, the contact currently
        // being edited.
        ArrayList<String> idList = new ArrayList<>();
        idList.add(UserSession.getInstance().getContacts().get(this.deleteListener.activity.memberIndex).contactId);
        ApiRequests.contactDeleteRequest(new MemberDeleteCallback(this, pd), idList);
    }
}
