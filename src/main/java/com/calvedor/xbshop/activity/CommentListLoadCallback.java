/*
 * Loads comments into the comment list screen in three modes chosen by requestType. Type 0
 * replaces the whole list, type 1 appends rows at the end, and any other value inserts rows at the
 * front. userFilter holds the first comment's id and sortFilter the last one's, and each mode
 * refreshes the edge it changed. The same split governs failures and the list view's end state,
 * and the third mode resets the list view in either outcome.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBCommentData;

class CommentListLoadCallback implements RequestCallback
{
    final XBCommentListActivity activity;
    private final int requestType;

    CommentListLoadCallback(XBCommentListActivity act, int type)
    {
        activity = act;
        requestType = type;
    }

    @Override
    public void onFailure(int statusCode)
    {
        if(requestType == 0)
            activity.viewSwitcher.showChild(1);
        else if(requestType == 1)
        {
            ToastHelper.showToast("网络异常", 1);
            activity.commentListView.setLoadFinished(false, false);
        }
        else
            activity.commentListView.reset();
    }

    @Override
    public void onSuccess(Header[] headers, String response, Header[] headers2, byte[] responseBody)
    {
        ArrayList<XBCommentData> lData = new ArrayList<XBCommentData>();
        String lError = ResponseParser.parseComments(response, lData);
        if(lError.equals(""))
        {
            if(requestType == 0)
            {
                activity.comments.clear();
                activity.comments.addAll(lData);
                activity.commentAdapter.notifyDataSetChanged();
                if(lData.size() == 0)
                    activity.viewSwitcher.showChild(2);
                else
                {
                    activity.viewSwitcher.showChild(0);
                    // Both edges are set only when the first load has rows, since get(0) needs a
                    // non-empty list.
                    activity.userFilter = activity.comments.get(0).id;
                    activity.sortFilter = activity.comments.get(activity.comments.size() - 1).id;
                }
            }
            else if(requestType == 1)
            {
                activity.comments.addAll(lData);
                activity.commentAdapter.notifyDataSetChanged();
                // An append changes only the end of the list, so only sortFilter moves.
                activity.sortFilter = activity.comments.get(activity.comments.size() - 1).id;
            }
            else
            {
                activity.comments.addAll(0, lData);
                activity.commentAdapter.notifyDataSetChanged();
                // Rows inserted at index 0 change the front, so only userFilter moves. For
                // example, with ids 5..9 listed and 10, 11 inserted, userFilter becomes 10.
                activity.userFilter = activity.comments.get(0).id;
            }
        }
        else
        {
            // A parse error shows child 2 on a full load; the other types keep the rows listed.
            ToastHelper.showToast(lError, 1);
            if(requestType == 0)
                activity.viewSwitcher.showChild(2);
        }
        if(requestType == 0)
        {
            // Fewer than ten rows marks the end of the data, and a full first page leaves the
            // state unchanged.
            if(lData.size() < 10)
                activity.commentListView.setLoadFinished(true, false);
        }
        else if(requestType == 1)
        {
            if(lData.size() < 10)
                activity.commentListView.setLoadFinished(true, true);
            else
                activity.commentListView.setLoadFinished(false, false);
        }
        else
            activity.commentListView.reset();
    }
}
