/*
 * Answers the balance request from the wallet screen. parseMoney fills the XBCounter passed in and
 * returns an error text, which is empty on success.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBCounter;

/**
 * Shows the balance (money in fen, shown in yuan) and switches to child 0; a parse error shows
 * child 2, a network error child 1.
 */
class WalletBalanceCallback implements RequestCallback {
	final XBWalletActivity activity;

	WalletBalanceCallback(XBWalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode) {
		// No toast is shown here, so the retry view in child 1 is the only sign of the error.
		activity.viewSwitcher.showChild(1);
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
		XBCounter money = new XBCounter();
		String message = ResponseParser.parseMoney(content, money);
		if (message.equals("")) {
			// Integer division keeps whole yuan only, so 1999 fen shows as 19.
			activity.balanceView.setText(JKConvert.toString(money.value / 100));
			activity.viewSwitcher.showChild(0);
		} else {
			activity.viewSwitcher.showChild(2);
			ToastHelper.showToast(message, 1);
		}
	}
}
