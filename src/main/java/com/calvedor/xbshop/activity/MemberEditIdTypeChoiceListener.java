/*
 * Applies the user's choice from the document-type list dialog by revealing the matching input
 * layout in the edit activity.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;
import android.view.View;

class MemberEditIdTypeChoiceListener implements DialogInterface.OnClickListener {
    final MemberEditIdTypeClickListener idTypeListener;

    MemberEditIdTypeChoiceListener(MemberEditIdTypeClickListener idTypeListener) {
        this.idTypeListener = idTypeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which follows the order of the dialog's items: 0 is the first entry (id card), 1 the
        // second (passport).
        switch (which) {
            case 0:
                this.idTypeListener.activity.idCardLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                this.idTypeListener.activity.passportLayout.setVisibility(View.VISIBLE);
                return;
            // Any other index changes nothing. Neither case hides the other layout, so picking
            // both types in turn leaves both visible.
            default:
                return;
        }
    }
}
