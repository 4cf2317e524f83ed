/*
 * Handles the contact list reply on the member choice screen. The reply is first parsed into a
 * temporary list. Only a parse with no error resets the session's member state and replaces its
 * contact list; the adapter is then told to redraw and the switcher shows the list or the empty
 * view. A parse error shows the error child and a toast, and a network failure only switches the
 * view.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.ContactBean;

/**
 * Refreshes the shared contact list in UserSession from the server and switches the view to match.
 */
class MemberChoiceListCallback implements RequestCallback
{
    final XBChoiceMemberActivity activity;

    MemberChoiceListCallback(XBChoiceMemberActivity act)
    {
        activity = act;
    }

    @Override
    public void onFailure(int statusCode)
    {
        // A network failure shows child 1. A parse error shows child 2.
        activity.viewSwitcher.showChild(1);
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        ArrayList<ContactBean> lContacts = new ArrayList<ContactBean>();
        String lError = ResponseParser.parseContactList(response, lContacts);
        if(lError.equals(""))
        {
            // The session cache and contacts are replaced only after an error-free parse, so a
            // failed reply keeps the old contacts.
            UserSession.getInstance().resetMembers();
            UserSession.getInstance().getContacts().clear();
            UserSession.getInstance().getContacts().addAll(lContacts);
            // Runs after the list is refilled so the adapter sees the new contents before the view
            // is switched.
            activity.memberAdapter.notifyDataSetChanged();
            // Child 4 is shown for an empty list and child 0 for a non-empty one.
            if(UserSession.getInstance().getContacts().size() == 0)
                activity.viewSwitcher.showChild(4);
            else
                activity.viewSwitcher.showChild(0);
        }
        else
        {
            activity.viewSwitcher.showChild(2);
            ToastHelper.showToast(lError, 1);
        }
    }
}
