/*
 * Tap handler that dials a fixed hotline number; the wallet activity is kept but not used.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.android.Share.SMSShare.SmsShareManager;

/**
 * Withdrawals go through the shop's hotline, the number ContactDialClickListener dials.
 */
class WalletDialClickListener implements View.OnClickListener {
	final XBWalletActivity activity;

	WalletDialClickListener(XBWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Keep this literal in step with the number ContactDialClickListener dials.
		SmsShareManager.getInstance().dial("02755501234");
	}
}
