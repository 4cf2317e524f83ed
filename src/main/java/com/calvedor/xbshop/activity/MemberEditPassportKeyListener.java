/*
 * Key listener for the member edit screen's passport field. A released Enter key triggers
 * saveText's click handler and is reported as consumed, and any other key event returns false so
 * the field handles it.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditPassportKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity activity;

    MemberEditPassportKeyListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of Enter is consumed; key-down passes through.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // Enter acts as a tap on saveText.
        this.activity.saveText.performClick();
        return true;
    }
}
