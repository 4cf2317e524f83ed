/*
 * Checks the typed bargain price and moves on to order input. The price must be non-empty, at most
 * price / 100, and above twice the deposit. If all checks pass, the goods, suit, price, remaining,
 * time and deposit values go to XBOrderInputActivity with the typed price.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;

class CutPriceNextClickListener implements View.OnClickListener
{
	final XBCutPriceActivity activity;

	CutPriceNextClickListener(XBCutPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if(activity.priceInput.getText().length() == 0)
		{
			ToastHelper.showToast("输入价格不能为空", Toast.LENGTH_LONG);
			return;
		}

		if(JKConvert.toInt(activity.priceInput.getText().toString()) > (activity.price / 100))
		{
			ToastHelper.showToast("土豪，你的价格超过原价了，逗我玩啊！", Toast.LENGTH_LONG);
			return;
		}
		
		// Example: deposit 100 means the input must be above 200, so 200 is rejected and 201
		// passes (if within price / 100).
		if(JKConvert.toInt(activity.priceInput.getText().toString()) <= (activity.deposit * 2))
		{
			ToastHelper.showToast("大人，您在调戏小宝", Toast.LENGTH_LONG);
			return;
		}

		Intent intent = new Intent(activity, XBOrderInputActivity.class);
		intent.putExtra("Choice", activity.suitId);
		intent.putExtra("ID", activity.goodsId);
		intent.putExtra("Price", activity.price);
		intent.putExtra("Remain", activity.remain);
		intent.putExtra("Time", activity.suitTime);
		intent.putExtra("Deposit", activity.deposit);
		// CutPrice is passed here as the raw text, not as an int.
		intent.putExtra("CutPrice", activity.priceInput.getText().toString());
		activity.StartActivity(intent);
	}
}
