package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

import org.apache.http.Header;

/**
 * Handles the login request's reply. The progress dialog is dismissed on every path, so none
 * leaves it showing.
 */
class LoginResponseCallback implements RequestCallback
{
	final XBLoginActivity loginActivity;
	private final MessageProgressDialog progressDialog;

	LoginResponseCallback(XBLoginActivity loginactivity,
			MessageProgressDialog messageprogressdialog)
	{
		loginActivity = loginactivity;
		progressDialog = messageprogressdialog;
	}

	@Override
	public void onFailure(int i)
	{
		ToastHelper.showToast("\u7F51\u7EDC\u5F02\u5E38", 1);
		progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Header aheader[], String s, Header aheader1[],
			byte abyte0[])
	{
		// An empty parser result means the login succeeded. Any other text is the message to show
		// the user.
		s = ResponseParser.parseLoginWithCounts(s, loginActivity.phoneInput.getValue(),
				loginActivity.passwordInput.getText().toString());
		if (s.equals(""))
		{
			progressDialog.dismiss();
			// -1 is Activity.RESULT_OK, so the caller can tell a successful login from a plain
			// close.
			loginActivity.setResult(-1);
			loginActivity.finish();
			return;
		} else
		{
			ToastHelper.showToast(s, 1);
			progressDialog.dismiss();
			return;
		}
	}
}
