/*
 * Handles the server reply to a member delete request and dismisses the progress dialog in every
 * outcome. A network failure shows a toast. An empty parsed status counts as success and removes
 * the member from the list activity, while any other status text is shown as a toast.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;

class MemberDeleteResponseCallback implements RequestCallback {
    final MemberDeleteConfirmListener owner;
    private final int position;
    private final MessageProgressDialog dialog;

    MemberDeleteResponseCallback(MemberDeleteConfirmListener listener, int itemPosition, MessageProgressDialog progressDialog) {
        owner = listener;
        position = itemPosition;
        dialog = progressDialog;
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
            // Goes three owners up to the member list activity and looks the id up again by
            // position in the session list.
            owner.owner.owner.removeMember(UserSession.getInstance().getContacts().get(position).contactId);
        } else {
            ToastHelper.showToast(message, 1);
        }
        dialog.dismiss();
    }
}
