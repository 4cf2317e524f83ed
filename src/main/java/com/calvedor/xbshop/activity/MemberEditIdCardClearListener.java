/*
 * Clear button handler for the member edit screen's ID card field; it resets the text and leaves
 * focus and button visibility as they are.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * Empties idCardInput on click. Other inputs keep their text.
 */
class MemberEditIdCardClearListener implements View.OnClickListener {
    final XBMemberEditActivity owner;

    MemberEditIdCardClearListener(XBMemberEditActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.idCardInput.setText("");
    }
}
