/*
 * Click handler that closes an XBAwardDialog by calling its finish method, dismissing the award
 * screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class AwardDialogCloseListener implements View.OnClickListener {
	final XBAwardDialog dialog;

	AwardDialogCloseListener(XBAwardDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View clickView) {
		dialog.finish();
	}
}
