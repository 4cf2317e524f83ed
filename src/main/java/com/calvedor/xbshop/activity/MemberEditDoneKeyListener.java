package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class MemberEditDoneKeyListener implements View.OnKeyListener {
    final XBMemberEditActivity owner;

    MemberEditDoneKeyListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(View paramView, int keyCode, KeyEvent event) {
        boolean bool = true;
        // This follows the same rule as MemberEditSubmitKeyListener: Enter on key-up clicks
        // saveText, and everything else returns false.
        if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            owner.saveText.performClick();
        } else {
            bool = false;
        }
        return bool;
    }
}
