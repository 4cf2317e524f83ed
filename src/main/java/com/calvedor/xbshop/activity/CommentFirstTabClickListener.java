/*
 * Moves the comment screen's pager to page 0 with a smooth scroll on a click of its view.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CommentFirstTabClickListener implements View.OnClickListener
{
    final XBCommentActivity activity;

    CommentFirstTabClickListener(XBCommentActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity.pager.setCurrentItem(0, true);
    }
}
