/*
 * Finishes the given collect activity on any click of the view this listener is attached to.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener
{
    final XBCollectActivity activity;

    CollectBackClickListener(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
