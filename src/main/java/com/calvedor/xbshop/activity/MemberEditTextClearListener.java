package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties emailInput on click. Other inputs keep their text.
 */
class MemberEditTextClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditTextClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        owner.emailInput.setText("");
    }
}
