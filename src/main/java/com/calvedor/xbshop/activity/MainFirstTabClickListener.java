/*
 * Scrolls the main pager smoothly to page 0, which drives the tab indicator and highlight through
 * the pager's page-change listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MainFirstTabClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainFirstTabClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mainPager.setCurrentItem(0, true);
    }
}
