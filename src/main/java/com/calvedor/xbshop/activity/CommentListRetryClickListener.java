/*
 * Retry tap on the comment list; it calls the same loadComments as the pull callback and differs
 * only in the type passed.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the comment list with type 0, replacing the current rows.
 */
class CommentListRetryClickListener implements View.OnClickListener
{
    final XBCommentListActivity activity;

    CommentListRetryClickListener(XBCommentListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadComments(0);
    }
}
