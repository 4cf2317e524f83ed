package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties mobileInput on click. Other inputs keep their text.
 */
class MemberEditFieldClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditFieldClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        owner.mobileInput.setText("");
    }
}
