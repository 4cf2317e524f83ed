/*
 * Finishes saving a member once the server replies. On success the member is stored in the session
 * contact list, and the edit activity sets a result and exits. Failure and error replies only show
 * a toast, and the progress dialog is dismissed in every case.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.ContactBean;

class MemberSaveCallback implements RequestCallback {
    private final MessageProgressDialog dialog;
    final MemberEditSubmitClickListener owner;
    private final ContactBean member;
    MemberSaveCallback(MemberEditSubmitClickListener listener, ContactBean contactBean, MessageProgressDialog progressDialog) {
        owner = listener;
        member = contactBean;
        dialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        dialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        // An empty message from parseContactId means success, and this same member object is then
        // written into the session list.
        String message = ResponseParser.parseContactId(content, member);
        if(message.equals("")) {
            // A non-negative memberIndex replaces that entry in place. Otherwise the new member
            // goes to the front and memberIndex becomes 0, so the id lookup below reads the new
            // entry.
            if(owner.activity.memberIndex >=  0)
                UserSession.getInstance().getContacts().set(owner.activity.memberIndex, member);
            else {
                UserSession.getInstance().getContacts().add(0, member);
                owner.activity.memberIndex = 0;
            }
            Intent intent = new Intent();
            intent.putExtra("Action", 0);
            String id = UserSession.getInstance().getContacts().get(owner.activity.memberIndex).contactId;
            intent.putExtra("ID", id);
            owner.activity.setResult(Activity.RESULT_OK, intent);
            owner.activity.exitEdit();
        } else {
            ToastHelper.showToast(message, 1);
        }
        dialog.dismiss();
    }
}
