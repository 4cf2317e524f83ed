/*
 * Pull callback tied to one tab of the main screen. It keeps the page index, page switcher, tab
 * layout and scroll view given at construction and hands them back to loadPageData on refresh.
 * Load-more does nothing here.
 */
package com.calvedor.xbshop.activity;

import android.widget.LinearLayout;

import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.Control.PullCallback;
import com.calvedor.xbshop.control.XBMainScrollView;

/**
 * Pull callback for one tab page; a pull-to-refresh reloads that page.
 */
class MainTabRefreshCallback implements PullCallback {
    final XBMainActivity activity;
    /**
     * Identifies which tab's data loadPageData fetches; fixed for the life of this callback.
     */
    private final int pageIndex;
    private final JKViewSwitcher switcher;
    private final LinearLayout tabLayout;
    private final XBMainScrollView scrollView;

    MainTabRefreshCallback(XBMainActivity activity, int pageIndex, JKViewSwitcher pageSwitcher, LinearLayout tabLayout, XBMainScrollView scrollView) {
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.switcher = pageSwitcher;
        this.tabLayout = tabLayout;
        this.scrollView = scrollView;
    }

    @Override
    public void onRefresh() {
        // Passes 2 as the first argument where a tab click passes 0. The other arguments are those
        // bound at construction.
        this.activity.loadPageData(2, this.pageIndex, this.switcher, this.tabLayout, this.scrollView);
    }

    @Override
    public void onLoadMore() {
    }
}
