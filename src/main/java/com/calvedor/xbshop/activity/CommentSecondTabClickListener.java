/*
 * Moves the comment screen's pager to page 1 with a smooth scroll on a click of its view.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CommentSecondTabClickListener implements View.OnClickListener
{
    final XBCommentActivity activity;

    CommentSecondTabClickListener(XBCommentActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.pager.setCurrentItem(1, true);
    }
}
