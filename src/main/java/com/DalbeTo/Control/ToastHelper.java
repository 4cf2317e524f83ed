/*
 * Shows messages through one shared Toast, so a new message replaces the text of the one on screen
 * instead of queuing another.
 */
package com.DalbeTo.Control;

import android.widget.Toast;

import com.DalbeTo.app.AppContext;

public class ToastHelper
{
	private static Toast toast = null;
	public static void showToast(String message, int duration) // 显示Toast
	{
		if(toast != null)
		{
			toast.setText(message);
			// Any non-zero duration means LENGTH_LONG and zero means LENGTH_SHORT.
			toast.setDuration(duration != 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.show();
		}
		else
		{
			toast = Toast.makeText(AppContext.context, message, duration != 0 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
