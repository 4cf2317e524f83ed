/*
 * Tab click listener that moves the order pager to page index 1 with an animated scroll.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 切换至第二个订单标签页
class OrderTabSecondClick
        implements View.OnClickListener {
    final XBAlreadyOrderActivity activity;

    OrderTabSecondClick(XBAlreadyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1, true);
    }
}
