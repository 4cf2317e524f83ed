/*
 * Scrolls the main pager smoothly to page 1; indicator and highlight follow through the
 * page-change listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MainSecondTabClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainSecondTabClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mainPager.setCurrentItem(1, true);
    }
}
