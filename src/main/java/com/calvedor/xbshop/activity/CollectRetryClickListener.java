/*
 * Each tap calls XBCollectActivity.loadCollects with no arguments, so how the reload works is
 * decided entirely there.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Reloads the favourites list when its retry view is tapped.
 */
class CollectRetryClickListener implements View.OnClickListener
{
    final XBCollectActivity activity;

    CollectRetryClickListener(XBCollectActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.loadCollects();
    }
}
