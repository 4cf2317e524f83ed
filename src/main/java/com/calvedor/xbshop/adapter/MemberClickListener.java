/*
 * Click handler for a member row's edit icon that passes its fixed row position to the owning
 * activity's openMemberEdit.
 */
package com.calvedor.xbshop.adapter;

import android.view.View;

class MemberClickListener implements View.OnClickListener {
	final MemberListAdapter adapter;
	private final int position;
	MemberClickListener(MemberListAdapter adapter,int pos)
	{
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View v) {
		this.adapter.activity.openMemberEdit(position);
	}

}
