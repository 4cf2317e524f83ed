/*
 * Shows a two-item list dialog for choosing the document type, handing the choice to
 * MemberEditIdTypeChoiceListener.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.DialogHelper;

class MemberEditIdTypeClickListener implements View.OnClickListener {
    final XBMemberEditActivity activity;

    MemberEditIdTypeClickListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The array order here fixes the indices the choice listener switches on; reordering it
        // means changing both places.
        DialogHelper.showListDialog(this.activity, "证件类型", new String[]{"身份证", "护照"}, new MemberEditIdTypeChoiceListener(this));
    }
}
