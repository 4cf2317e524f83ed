/*
 * Scrolls the main pager smoothly to page 2, with indicator and highlight following through the
 * page-change listener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class MainThirdTabClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainThirdTabClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.mainPager.setCurrentItem(2, true);
    }
}
