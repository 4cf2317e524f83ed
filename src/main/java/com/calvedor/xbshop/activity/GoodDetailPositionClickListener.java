/*
 * Binds a fixed position to a click, so each click asks the detail activity, through selectItem,
 * to select the item at the index this listener was built with.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class GoodDetailPositionClickListener implements View.OnClickListener {
    final XBGoodDetailActivity activity;
    private final int position;

    GoodDetailPositionClickListener(XBGoodDetailActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.activity.selectItem(this.position);
    }
}
