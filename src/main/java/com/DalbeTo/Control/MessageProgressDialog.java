/*
 * Progress dialog the back button can't dismiss; setProgressMessage only forwards to setMessage.
 */
package com.DalbeTo.Control;

import android.app.ProgressDialog;
import android.content.Context;

public class MessageProgressDialog extends ProgressDialog
{
	public MessageProgressDialog(Context context) // 消息进度对话框
	{
		super(context);
		setCancelable(false);
	}

	public void setProgressMessage(String message) // 设置进度消息
	{
		setMessage(message);
	}
}
