/*
 * Tab click listener that moves the order pager to page index 2 with an animated scroll.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 切换至第三个订单标签页
class OrderTabThirdClick
        implements View.OnClickListener {
    final XBAlreadyOrderActivity activity;

    OrderTabThirdClick(XBAlreadyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(2, true);
    }
}
