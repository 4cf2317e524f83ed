/*
 * Page change listener for the order view pager that slides the indicator along with the swipe and
 * refreshes the tab state once scrolling stops.
 */
package com.calvedor.xbshop.activity;

import android.support.v4.view.ViewPager;

class OrderPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final XBAlreadyOrderActivity activity;

    OrderPageChangeListener(XBAlreadyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滑动停止后，按当前页更新标签状态
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            activity.updateTab(
                    activity.viewPager
                            .getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
        // 指示条随页面滑动移动
        activity.indicator.setX((position + positionOffset) * activity.tabWidth);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
