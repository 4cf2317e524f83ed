/*
 * Makes Enter on the register screen act as a tap on submitButton.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

// 注册页回车键监听
class RegisterEnterKeyListener implements View.OnKeyListener {

    final XBRegisterActivity activity;

    RegisterEnterKeyListener(XBRegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter triggers, so one press submits once; other keys return false
        // and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            activity.submitButton.performClick();
            return true;
        }
        return false;
    }
}
