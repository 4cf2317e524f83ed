/*
 * Ends the cancel-order request. A network failure or a server error message shows a long toast
 * and leaves the screen unchanged. On success the order is set to type 1, needResult is flagged
 * and the status view is redrawn. The dialog is closed on every path.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import android.widget.Toast;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Handles the cancel-order reply. The activity is reached through two owner hops.
 */
class CutStatusCancelCallback implements RequestCallback
{
	private final MessageProgressDialog progressDialog;

	final CutStatusCancelConfirmListener owner;

	CutStatusCancelCallback(CutStatusCancelConfirmListener owner, MessageProgressDialog progressDialog)
	{
		this.owner = owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onFailure(int statusCode)
	{
		ToastHelper.showToast("网络异常", Toast.LENGTH_LONG);
		progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] rawHeaders, byte[] binaryData)
	{
		//数据解析
		String errorMsg = ResponseParser.parseStatus(content);
		// A non-empty result from parseStatus is shown as the error and stops the update.
		if(!errorMsg.equals(""))
		{
			ToastHelper.showToast(errorMsg, Toast.LENGTH_LONG);
			progressDialog.dismiss();
			return;
		}

		//更新界面
		owner.owner.activity.orderType = 1;
		owner.owner.activity.needResult = true;
		owner.owner.activity.updateStatusView();
		
		progressDialog.dismiss();
	}
}
