/*
 * Retry handler for the wallet screen: a tap reloads the balance through loadWallet, and
 * WalletBalanceCallback answers that request.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

/**
 * The retry view of the network-error state (switcher child 1), like CollectRetryClickListener.
 */
class WalletActionClickListener implements View.OnClickListener {
	final XBWalletActivity activity;

	WalletActionClickListener(XBWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadWallet();
	}
}
