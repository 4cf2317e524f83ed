package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties otherInput on click. Other inputs keep their text.
 */
class MemberEditTextClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditTextClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View paramView) {
        owner.otherInput.setText("");
    }
}
