/*
 * Fills the session contact list from a member list reply and picks which child the activity's
 * view switcher shows. Failure shows child 1, and a parse error shows child 2 with a toast.
 * Success replaces the session contacts, refreshes the adapter and shows child 4 when the list is
 * empty, child 0 otherwise.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.ContactBean;

class MemberListResponseCallback implements RequestCallback {
    final XBMemberListActivity owner;

    MemberListResponseCallback(XBMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onFailure(int statusCode) {
        owner.viewSwitcher.showChild(1);
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        ArrayList<ContactBean> list = new ArrayList<>();
        String message = ResponseParser.parseContactList(content, list);
        if(message.equals("")) {
            // The contact list is cleared before addAll, so a repeated load replaces the old
            // entries instead of appending to them.
            UserSession.getInstance().resetMembers();
            UserSession.getInstance().getContacts().clear();
            UserSession.getInstance().getContacts().addAll(list);
            owner.memberAdapter.notifyDataSetChanged();
            if(UserSession.getInstance().getContacts().size() == 0)
                owner.viewSwitcher.showChild(4);
            else
                owner.viewSwitcher.showChild(0);
        } else {
            owner.viewSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }
    }
}
