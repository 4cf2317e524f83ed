/*
 * Lets the Enter key submit the form: on key release it clicks submitButton, reusing that button's
 * own click handling.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class ForgotEnterKeyListener implements View.OnKeyListener {
    final XBForgotActivity activity;

     ForgotEnterKeyListener(XBForgotActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        // Only ACTION_UP triggers, so one press clicks once. All other keys return false and keep
        // their default handling.
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            this.activity.submitButton.performClick();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
