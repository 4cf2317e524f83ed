/*
 * Finishes the feedback request sent by ContactSubmitClickListener. A network failure or a parse
 * error shows a toast and closes the progress dialog. Success thanks the user, closes the dialog
 * and finishes the contact screen.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import android.widget.Toast;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

class FeedbackCallback  implements RequestCallback
{
	private final MessageProgressDialog progressDialog;

	final ContactSubmitClickListener owner;

	FeedbackCallback(ContactSubmitClickListener owner, MessageProgressDialog progressDialog)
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
		String errorMsg = ResponseParser.parseStatus(content);
		if(!errorMsg.equals(""))
		{
			ToastHelper.showToast(errorMsg, Toast.LENGTH_LONG);
			progressDialog.dismiss();
			// On an error the screen stays open, so the user's text is kept for another try.
			return;
		}

		ToastHelper.showToast("感谢您的反馈，小宝会继续努力", Toast.LENGTH_LONG);
		progressDialog.dismiss();
		// Only a successful submission closes the contact screen.
		owner.activity.finish();
	}
}
