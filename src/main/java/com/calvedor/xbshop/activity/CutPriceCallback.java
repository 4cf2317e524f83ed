/*
 * Handles the reply to a bargain request sent from the cut-price dialog. The response type, parsed
 * into an IntHolder, picks the outcome. Type 1 means a successful cut and shows the amount saved.
 * Types 2 and 3 show the finished view, where the help button shows or hides by the share flag.
 * Every path closes the progress dialog.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

class CutPriceCallback implements RequestCallback
{
	private final MessageProgressDialog progressDialog;

	final CutPriceConfirmClickListener owner;

	CutPriceCallback(CutPriceConfirmClickListener owner, MessageProgressDialog progressDialog)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode)
	{
    	progressDialog.dismiss();
		ToastHelper.showToast("网络异常", Toast.LENGTH_LONG);
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] rawHeaders, byte[] binaryData)
	{
		IntHolder result = new IntHolder(0);
		// The holder starts at 0, so if parsing succeeds without setting a value, neither branch
		// below runs and only the dialog closes.
		String errorMsg = ResponseParser.parseType(content, result);
		if(!errorMsg.equals(""))
		{
			ToastHelper.showToast(errorMsg, Toast.LENGTH_LONG);
			progressDialog.dismiss();
			return;
		}
		
		//处理砍价成功的情况
		if(result.value == 1)
		{
			owner.activity.cancel = true;
			// action is set only on a successful cut; CutPriceOrderClickListener sends it back to
			// the caller.
			owner.activity.action = true;
			owner.activity.viewSwitcher.showChild(1);
			// Example: price 50000 gives 50000 / 100 = 500, and an input of 420 shows a cut of 80.
			int money = (owner.activity.price / 100) - JKConvert.toInt(owner.activity.priceInput.getText().toString());
			owner.activity.tipText.setText("成功砍掉" + JKConvert.toString(money) + "元");
		}

		//处理砍价是否完成的情况
		else if(result.value == 2 || result.value == 3)
		{
			owner.activity.cancel = true;
			owner.activity.viewSwitcher.showChild(2);

			// Help is hidden when the share flag is set and shown otherwise.
			if(owner.activity.share)
			{
				owner.activity.helpButton.setVisibility(View.GONE);
			}
			else
			{
				owner.activity.helpButton.setVisibility(View.VISIBLE);
			}
		}
		
		progressDialog.dismiss();
	}
}
