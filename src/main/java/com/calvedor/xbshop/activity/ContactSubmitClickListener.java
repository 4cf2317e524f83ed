/*
 * Submits the user's feedback from the contact screen. Empty input is stopped with a toast before
 * any request is made. Otherwise a progress dialog is shown and passed to FeedbackCallback, which
 * closes it when the request ends.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;

class ContactSubmitClickListener implements View.OnClickListener
{
	final XBContactUsActivity activity;

	ContactSubmitClickListener(XBContactUsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		//检测用户输入
		if(activity.feedbackInput.getText().toString().equals(""))
		{
			ToastHelper.showToast("您还没有吐槽喔", Toast.LENGTH_LONG);
			return;
		}

		//显示进度对话框
		MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
		progressDialog.setProgressMessage("正在提交...");
		progressDialog.show();

		ApiRequests.feedbackSendRequest(new FeedbackCallback(this, progressDialog), activity.feedbackInput.getText().toString());
	}
}
