/*
 * Handles the reply to a cut-price request. On success it records the cut on the selected suit,
 * refreshes the buy state and opens the cut-price dialog for result code 1. On failure or a status
 * message it shows a toast. The progress dialog passed in is dismissed in every outcome.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

class GoodDetailCutPriceRequestCallback implements RequestCallback
{
	final XBGoodDetailActivity activity;
	private final MessageProgressDialog dialog;
	
	GoodDetailCutPriceRequestCallback(XBGoodDetailActivity activity, MessageProgressDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(int statusCode)
	{
		ToastHelper.showToast("网络异常", 1);
		this.dialog.dismiss();
	}
	
	@Override
	public void onSuccess(Header[] headers, String response, Header[] cookies, byte[] body)
	{
		// parseStatus gives an empty string on success; otherwise it gives the message that is
		// shown to the user.
		String message = com.calvedor.xbshop.api.ResponseParser.parseStatus(response);
		if (message.equals(""))
		{
			// The cut count goes up by one and cutShare is set to 1 before updateBuyState, so the
			// refreshed buttons see the new values.
			this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutNum++;
			this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutShare = 1;
			this.activity.updateBuyState();
			Intent intent = new Intent(this.activity, com.calvedor.xbshop.activity.XBCutPriceDialog.class);
			intent.putExtra("Pirce", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
			intent.putExtra("ID", this.activity.goodDetail.lid);
			intent.putExtra("SuitID", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
			// cutShare was just set to 1, so "Share" is always true here.
			intent.putExtra("Share", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutShare == 1);
			this.activity.StartActivityForResult(intent, 1);
		}
		else ToastHelper.showToast(message, 1);
		// Dismissal runs after both branches, so the progress dialog closes whether or not the
		// status was empty.
		this.dialog.dismiss();
	}
}
