/*
 * Closes the wallet screen on tap, with no confirmation and no request.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class WalletFinishClickListener implements View.OnClickListener {
	final XBWalletActivity activity;

	WalletFinishClickListener(XBWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
