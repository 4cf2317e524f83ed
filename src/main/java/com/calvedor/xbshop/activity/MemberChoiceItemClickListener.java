/*
 * Handles a tap on one of the session's contacts and returns that contact's contactId to the
 * caller with RESULT_OK. The checks depend on activity.action. Action 1 needs a name plus an ID
 * card or passport, and it refuses a contact already picked elsewhere. Any other action needs only
 * a mobile number. A contact that fails its check is opened in the member edit screen, and nothing
 * is returned.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.session.UserSession;

class MemberChoiceItemClickListener implements AdapterView.OnItemClickListener
{
    final XBChoiceMemberActivity activity;

    MemberChoiceItemClickListener(XBChoiceMemberActivity act)
    {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, final long id)
    {
        if(activity.action == 1)
        {
            // In action 1 the contact needs what the edit screen asks of a visitor: a name, and an
            // ID card number or a passport. Otherwise it is sent to the edit screen.
            if(UserSession.getInstance().getContacts().get(position).name.equals("") || (UserSession.getInstance().getContacts().get(position).idCard.equals("") && UserSession.getInstance().getContacts().get(position).passport.equals("")))
            {
                ToastHelper.showToast("请补全" + (activity.action == 1 ? "游客" : "联系人") + "相关信息", 1);
                activity.openMemberEdit(position);
                return;
            }

            // selectedIds holds the ids already chosen, and a match is refused unless it equals
            // currentId, so picking this entry's current contact again is allowed. For example,
            // with selectedIds {a, b} and currentId a, tapping a passes and tapping b is refused.
            for(int i = 0; i < activity.selectedIds.length; i++)
            {
                if(activity.selectedIds[i].equals(UserSession.getInstance().getContacts().get(position).contactId) && !activity.currentId.equals(UserSession.getInstance().getContacts().get(position).contactId))
                {
                    ToastHelper.showToast("请不要选择重复的联系人", 0);
                    return;
                }
            }

            Intent lIntent = new Intent();
            // activity.item is sent back with the id so the caller can match the result to the
            // entry it asked about.
            lIntent.putExtra("Item", activity.item);
            lIntent.putExtra("ID", UserSession.getInstance().getContacts().get(position).contactId);
            activity.setResult(Activity.RESULT_OK, lIntent);
            activity.finish();
        }
        else
        {
            if(UserSession.getInstance().getContacts().get(position).mobile.equals(""))
            {
                ToastHelper.showToast("请补全" + (activity.action == 1 ? "游客" : "联系人") + "相关信息", 1);
                activity.openMemberEdit(position);
                return;
            }

            // This branch runs no duplicate check and sends no Item extra, only the ID.
            Intent lIntent = new Intent();
            lIntent.putExtra("ID", UserSession.getInstance().getContacts().get(position).contactId);
            activity.setResult(Activity.RESULT_OK, lIntent);
            activity.finish();
        }
    }
}
