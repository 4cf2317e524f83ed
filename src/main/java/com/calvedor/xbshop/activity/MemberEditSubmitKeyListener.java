package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditSubmitKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity owner;

    MemberEditSubmitKeyListener(XBMemberEditActivity subJkSubBaseView) {
        owner = subJkSubBaseView;
    }

    @Override
    public boolean onKey(View paramView, int keyCode, KeyEvent event) {
        boolean bool = true;
        // Only Enter on key-up clicks saveText. Other keys return false so the view handles them
        // normally.
        if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            owner.saveText.performClick();
        } else {
            bool = false;
        }
        return bool;
    }
}
