/*
 * Back click handler on the member edit screen; it leaves everything to exitEdit and reads none of
 * the input fields itself.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * The back image: leaves the edit screen through exitEdit, without saving.
 */
class MemberEditBackClickListener implements View.OnClickListener {
    final XBMemberEditActivity activity;

    MemberEditBackClickListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitEdit();
    }
}
