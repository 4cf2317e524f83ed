/*
 * Opens the member edit screen for result with request code 0, passing no Index or Delete extras,
 * unlike the item click listener.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MemberListAddListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListAddListener(XBMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, XBMemberEditActivity.class);
        owner.StartActivityForResult(intent, 0);
    }
}
