package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties passportInput on click. Other inputs keep their text.
 */
class MemberEditTextResetListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditTextResetListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        owner.passportInput.setText("");
    }
}
