/*
 * Closes the replenish input screen without setting a result, unlike ReplenishSubmitCallback,
 * which sets RESULT_OK before finishing.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

// 关闭点击
class ReplenishCloseClickListener implements View.OnClickListener {

    final XBReplenishInputActivity activity;

    ReplenishCloseClickListener(XBReplenishInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
