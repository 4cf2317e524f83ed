package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties idCardInput on click. Other inputs keep their text.
 */
class MemberEditFieldResetListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditFieldResetListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        owner.idCardInput.setText("");
    }
}
