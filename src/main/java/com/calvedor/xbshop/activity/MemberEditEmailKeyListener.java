/*
 * Key listener for the member edit screen's email field that turns a released Enter key into a tap
 * on saveText. Pressing Enter therefore runs whatever click handler saveText has, and the key-down
 * half of Enter is passed on.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditEmailKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity owner;

    MemberEditEmailKeyListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = true;
        // Only Enter on key-up clicks saveText. Other keys return false so the view handles them
        // normally.
        if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            owner.saveText.performClick();
        } else {
            handled = false;
        }
        return handled;
    }
}
