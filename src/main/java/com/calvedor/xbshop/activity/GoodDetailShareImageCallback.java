/*
 * Completes the request made before an image share. It holds the progress dialog shown for that
 * request, plus the chosen platform and type. Failure closes the dialog and shows a network error
 * toast. Success closes it and calls shareByPlatform with the stored values.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;

/**
 * Closes the progress dialog and, on success, continues sharing with the stored platform and
 * type.
 */
class GoodDetailShareImageCallback implements RequestCallback
{
	final XBGoodDetailActivity activity;
	private final MessageProgressDialog dialog;
	private final int platform;
	/**
	 * Passed back unchanged, together with platform, to shareByPlatform.
	 */
	private final int type;
	
	GoodDetailShareImageCallback(XBGoodDetailActivity activity, MessageProgressDialog dialog, int platform, int type)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.platform = platform;
		this.type = type;
	}
	
	@Override
	public void onFailure(int statusCode)
	{
		// Dismissed on both paths so the dialog never stays up.
		this.dialog.dismiss();
		ToastHelper.showToast("网络异常", 1);
	}
	
	@Override
	public void onSuccess(Header[] headers, String response, Header[] cookies, byte[] body)
	{
		this.dialog.dismiss();
		// The response body is not inspected; any success continues to the share.
		this.activity.shareByPlatform(this.platform, this.type);
	}
}
