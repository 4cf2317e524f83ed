/*
 * Keeps the main tab bar in step with the pager. The indicator moves on every scroll frame, while
 * the tab highlight changes only once scrolling has stopped.
 */
package com.calvedor.xbshop.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final XBMainActivity activity;

    MainPageChangeListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Highlighting only at idle avoids repainting tabs mid-swipe; the settled page is read
        // from the pager, not from a callback argument.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.highlightTab(this.activity.mainPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float percent, int pixel) {
        // Indicator follows the drag: tabWidth 120, position 1, percent 0.5 puts it at 180.
        this.activity.tabIndicator.setX(this.activity.tabWidth * (position + percent));
    }

    @Override
    public void onPageSelected(int position) {
    }
}
