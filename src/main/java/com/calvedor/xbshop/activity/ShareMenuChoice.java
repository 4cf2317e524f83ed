/*
 * Maps the chosen row of the share dialog to SelectShare, adding one so the first row passes 1 and
 * the second 2.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

class ShareMenuChoice
        implements DialogInterface.OnClickListener {
    final ShareMenuClick owner;

    ShareMenuChoice(ShareMenuClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.SelectShare(which + 1);
    }
}
