package com.calvedor.xbshop.activity;

import android.app.Activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

import org.apache.http.Header;

/**
 * Handles the login request's reply; the progress dialog shown before the request is dismissed on
 * failure, success and error alike.
 */
class LoginResponseCallback implements RequestCallback
{
	final XBLoginActivity loginActivity;
	private final MessageProgressDialog progressDialog;

	LoginResponseCallback(XBLoginActivity activity,
			MessageProgressDialog dialog)
	{
		loginActivity = activity;
		progressDialog = dialog;
	}

	@Override
	public void onFailure(int statusCode)
	{
		ToastHelper.showToast("\u7F51\u7EDC\u5F02\u5E38", 1);
		progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Header[] headers, String content, Header[] cookies,
			byte[] body)
	{
		// Phone and password are read from the fields when the reply arrives, not at submit, and
		// passed to the parser with the reply text.
		String message = ResponseParser.parseLoginWithCounts(content, loginActivity.phoneInput.getValue(),
				loginActivity.passwordInput.getText().toString());
		// An empty message means success; any other text is shown and the login screen stays open
		// for another try.
		if (message.equals(""))
		{
			progressDialog.dismiss();
			// RESULT_OK lets the caller tell a successful login from a plain close.
			loginActivity.setResult(Activity.RESULT_OK);
			loginActivity.finish();
			return;
		} else
		{
			ToastHelper.showToast(message, 1);
			progressDialog.dismiss();
			return;
		}
	}
}
