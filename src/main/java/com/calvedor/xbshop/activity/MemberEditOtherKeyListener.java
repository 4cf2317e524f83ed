package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditOtherKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity owner;

    MemberEditOtherKeyListener(XBMemberEditActivity subJkSubBaseView) {
        owner = subJkSubBaseView;
    }

    @Override
    public boolean onKey(View paramView, int keyCode, KeyEvent event) {
        boolean bool = true;
        // Only Enter on key-up clicks deleteText. Other keys return false so the view handles them
        // normally.
        if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            owner.deleteText.performClick();
        } else {
            bool = false;
        }
        return bool;
    }
}
