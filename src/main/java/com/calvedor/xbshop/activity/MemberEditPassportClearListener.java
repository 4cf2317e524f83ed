package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties idInput on click. Other inputs keep their text.
 */
class MemberEditPassportClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditPassportClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.idInput.setText("");
    }
}
