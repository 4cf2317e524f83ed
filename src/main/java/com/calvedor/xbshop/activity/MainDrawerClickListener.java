/*
 * Opens the main screen's slide menu with openMenu(true) on the activity's homeSlide when the
 * attached view is clicked.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MainDrawerClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainDrawerClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.homeSlide.openMenu(true);
    }
}
