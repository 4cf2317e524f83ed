/*
 * Confirm tap for cancelling an order: it shows a new progress dialog and sends payCancelRequest
 * with owner.activity.orderId. The callback receives the dialog and is the one that closes it.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class CutStatusCancelConfirmListener implements View.OnClickListener
{
	final CutStatusCancelClickListener owner;

	CutStatusCancelConfirmListener(CutStatusCancelClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		//显示进度框
		MessageProgressDialog progressDialog = new MessageProgressDialog(owner.activity);
		progressDialog.setProgressMessage("正在取消订单...");
		progressDialog.show();

		//发送取消到服务器
		ApiRequests.payCancelRequest(new CutStatusCancelCallback(this, progressDialog), owner.activity.orderId);
	}
}
