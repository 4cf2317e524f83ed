/*
 * Finishes the given comment list activity on any click of the view this listener is attached to.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CommentListBackClickListener implements View.OnClickListener
{
    final XBCommentListActivity activity;

    CommentListBackClickListener(XBCommentListActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
