/*
 * Finishes the given comment activity on any click of the view this listener is attached to.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener
{
    final XBCommentActivity activity;

    CommentBackClickListener(XBCommentActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
