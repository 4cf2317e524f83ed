/*
 * Applies the picked sex row by passing its index to setSex and storing it as editSex, which
 * UserCenterSaveCallback later writes into the session.
 */
package com.calvedor.xbshop.activity;

import android.content.DialogInterface;

class UserCenterSexChoiceListener implements DialogInterface.OnClickListener {
	final UserCenterSexClickListener owner;

	UserCenterSexChoiceListener(UserCenterSexClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.setSex(which);
		owner.activity.editSex = which;
	}
}
