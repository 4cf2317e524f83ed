package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties passportInput on click. Other inputs keep their text.
 */
class MemberEditIdCardClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditIdCardClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.passportInput.setText("");
    }
}
