package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

class MemberListAddListener implements View.OnClickListener {
    final XBMemberListActivity owner;

    MemberListAddListener(XBMemberListActivity subJkSubBaseActivity) {
         owner = subJkSubBaseActivity;
    }

    @Override
    public void onClick(View paramView) {
        // No Index or Delete extra is passed here, unlike the item click that opens an existing
        // row.
        Intent localIntent = new Intent(owner, XBMemberEditActivity.class);
        owner.StartActivityForResult(localIntent, 0);
    }
}
