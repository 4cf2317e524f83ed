package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class ForgotEnterKeyListener implements View.OnKeyListener {
    final XBForgotActivity activity;

     ForgotEnterKeyListener(XBForgotActivity xbForgotActivity) {
        super();
        this.activity = xbForgotActivity;
    }

    /**
     * Submits the form when Enter is released. Returns true only then, so other keys keep their
     * default handling.
     */
    @Override
    public boolean onKey(View view, int key, KeyEvent keyEvent) {
        boolean b;
        // 66 = KEYCODE_ENTER, 1 = ACTION_UP
        if(key == 66 && keyEvent.getAction() == 1) {
            this.activity.submitButton.performClick();
            b = true;
        } else {
            b = false;
        }

        return b;
    }
}
