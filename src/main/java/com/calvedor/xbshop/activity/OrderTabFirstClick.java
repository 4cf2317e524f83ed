/*
 * Click handler for the first tab of the order screen; it only moves viewPager to page 0 and sets
 * no tab state itself.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 切换至第一个订单标签页
class OrderTabFirstClick
        implements View.OnClickListener {
    final XBAlreadyOrderActivity activity;

    OrderTabFirstClick(XBAlreadyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Animated switch. The highlight follows once OrderPageChangeListener sees the scroll
        // stop.
        activity.viewPager.setCurrentItem(0, true);
    }
}
