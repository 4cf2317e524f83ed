package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the favourites list when its action view is tapped.
 */
class CollectActionClickListener implements View.OnClickListener
{
    final XBCollectActivity activity;

    CollectActionClickListener(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadCollects();
    }
}
