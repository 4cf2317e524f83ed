/*
 * Validates the bargain price typed in the cut-price dialog, then sends the bargain request. The
 * price must be non-empty and not above price / 100. The request's progress dialog is handed to
 * CutPriceCallback, which closes it.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.api.ApiRequests;

class CutPriceConfirmClickListener implements View.OnClickListener
{
	final XBCutPriceDialog activity;
	
	CutPriceConfirmClickListener(XBCutPriceDialog activity)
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

		// Integer division truncates the limit: a price of 29950 gives 299, so 299 passes and 300
		// is rejected.
		if(JKConvert.toInt(activity.priceInput.getText().toString()) > (activity.price / 100))
		{
    		ToastHelper.showToast("土豪，你的价格超过原价了，逗我玩啊！", Toast.LENGTH_LONG);
			return;
		}

    	//展示进度条
	    MessageProgressDialog progressDialog = new MessageProgressDialog(activity);
	    progressDialog.setProgressMessage("正在提交...");
	    progressDialog.show();

	    //提交砍价申请
	    ApiRequests.cutPriceRequest(new CutPriceCallback(this, progressDialog), activity.goodsId, activity.suitId, activity.priceInput.getText().toString());

	    //隐藏键盘
		ScreenUtil.hideKeyboard(activity.priceInput);
	}
}
