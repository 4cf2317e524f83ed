/*
 * On a long press of a guest row, asks for confirmation in an UpgradeDialog; the confirm button
 * hands the pressed row to DeleteGuestConfirmListener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

// 游客长按删除
class GuestLongClickListener implements View.OnLongClickListener {

    final XBOrderInputActivity activity;
    private final View clickedView;

    GuestLongClickListener(XBOrderInputActivity activity, View clickedView) {
        this.activity = activity;
        this.clickedView = clickedView;
    }

    @Override
    public boolean onLongClick(View v) {
        new UpgradeDialog(activity, "提示", "是否删除此条游客信息?", "取消", null, "确定",
                new DeleteGuestConfirmListener(this, clickedView)).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
