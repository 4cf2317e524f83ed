package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

/**
 * Closes the progress dialog and, on success, continues sharing with the stored index and
 * position.
 */
class GoodDetailRequestWithDialogCallback implements RequestCallback
{
	final XBGoodDetailActivity activity;
	private final MessageProgressDialog dialog;
	private final int index;
	private final int position;
	
	GoodDetailRequestWithDialogCallback(XBGoodDetailActivity activity, MessageProgressDialog dialog, int index, int position)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
		this.position = position;
	}
	
	@Override
	public void onFailure(int error)
	{
		// Dismissed on both paths so the dialog never stays up.
		this.dialog.dismiss();
		ToastHelper.showToast("网络异常", 1);
	}
	
	@Override
	public void onSuccess(Header[] headers, String response, Header[] headers_err, byte[] data_err)
	{
		this.dialog.dismiss();
		// The response body is not inspected; any success continues to the share.
		this.activity.shareByPlatform(this.index, this.position);
	}
}
