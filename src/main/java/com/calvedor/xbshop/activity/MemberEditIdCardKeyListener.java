/*
 * Key listener for the member edit screen's ID card field. A released Enter key triggers
 * saveText's click handler and is reported as consumed. The key-down half of Enter, like every
 * other key event, reaches the field unchanged.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditIdCardKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity owner;

    MemberEditIdCardKeyListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        // This follows the same rule as MemberEditEmailKeyListener: Enter on key-up clicks
        // saveText, and everything else returns false.
        if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            owner.saveText.performClick();
        } else {
            handled = false;
        }
        return handled;
    }
}
