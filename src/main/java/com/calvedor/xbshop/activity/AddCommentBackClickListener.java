/*
 * Finishes the given add-comment activity on any click of the view this listener is attached to.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class AddCommentBackClickListener implements View.OnClickListener
{
    final XBAddCommentActivity activity;

    AddCommentBackClickListener(XBAddCommentActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
