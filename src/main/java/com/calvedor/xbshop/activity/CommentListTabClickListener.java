package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the comment list with type 0, replacing the current rows.
 */
class CommentListTabClickListener implements View.OnClickListener
{
    final XBCommentListActivity activity;

    CommentListTabClickListener(XBCommentListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadComments(0);
    }
}
