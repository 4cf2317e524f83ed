/*
 * Passes any click of its view to the comment-success activity's finishWithResult, which closes
 * that screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CommentSuccessClickListener implements View.OnClickListener
{
    final XBCommentSuccessActivity activity;

    CommentSuccessClickListener(XBCommentSuccessActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finishWithResult();
    }
}
