/*
 * Lets the Enter key on the order input screen act as a tap on btnSubmit.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

// 订单输入键盘监听（回车提交）
class OrderInputKeyListener implements View.OnKeyListener {

    final XBOrderInputActivity activity;

    OrderInputKeyListener(XBOrderInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter triggers, so one press submits once; the key-down and all
        // other keys return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            activity.btnSubmit.performClick();
            return true;
        }
        return false;
    }
}
