/*
 * Forwards a tab click on the main page to the activity's loadPageData, passing the tab index,
 * view switcher, tab layout and scroll view captured when the listener was built. Each tab gets
 * its own instance, so the instances differ only by these captured values.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKViewSwitcher;
import com.calvedor.xbshop.control.XBMainScrollView;

class MainTabClickListener implements View.OnClickListener {
    final XBMainActivity activity;
    private final int tabIndex;
    private final JKViewSwitcher switcher;
    private final LinearLayout tabLayout;
    private final XBMainScrollView scrollView;

    MainTabClickListener(XBMainActivity activity, int tabIndex, JKViewSwitcher pageSwitcher, LinearLayout tabItem, XBMainScrollView scrollView) {
        this.activity = activity;
        this.tabIndex = tabIndex;
        this.switcher = pageSwitcher;
        this.tabLayout = tabItem;
        this.scrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        // All the work happens in loadPageData; this call always passes 0 as its first argument
        // alongside the captured values.
        this.activity.loadPageData(0, this.tabIndex, this.switcher, this.tabLayout, this.scrollView);
    }
}
