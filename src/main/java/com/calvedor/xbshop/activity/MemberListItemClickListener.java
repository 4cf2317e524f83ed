/*
 * Opens the member edit screen for the tapped row, passing its list position as Index and Delete
 * set to true, and starts it for result with request code 0.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MemberListItemClickListener implements AdapterView.OnItemClickListener {
    final XBMemberListActivity owner;

    MemberListItemClickListener(XBMemberListActivity activity) {
        owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner, XBMemberEditActivity.class);
        intent.putExtra("Index", position);
        intent.putExtra("Delete", true);
        owner.StartActivityForResult(intent, 0);
    }
}
