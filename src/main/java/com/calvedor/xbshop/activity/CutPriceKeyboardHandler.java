/*
 * Handler the price-cut dialog uses to show the soft keyboard for its price field. Focus is
 * checked when the message is handled, not when it is sent.
 */
package com.calvedor.xbshop.activity;

import android.os.Handler;
import android.os.Message;

import com.DalbeTo.util.ScreenUtil;

/*handler中处理键盘消息*/
class CutPriceKeyboardHandler extends Handler
{
	final XBCutPriceDialog activity;

	CutPriceKeyboardHandler(XBCutPriceDialog activity)
	{
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg)
	{
		// dispatchMessage is overridden, so any message or posted Runnable just shows the keyboard
		// if the field is focused.
		if(activity.priceInput.hasFocus())
		{
			ScreenUtil.showKeyboard(activity.priceInput);
		}
	}
}
