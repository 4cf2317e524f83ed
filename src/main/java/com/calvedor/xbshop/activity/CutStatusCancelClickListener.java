/*
 * Asks for confirmation before cancelling an order on the cut-status screen.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.calvedor.xbshop.control.UpgradeDialog;

class CutStatusCancelClickListener implements View.OnClickListener
{
	final XBCutStatusActivity activity;

	CutStatusCancelClickListener(XBCutStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		//显示确认对话框
		UpgradeDialog dialog = new UpgradeDialog(activity, "提示", "确认是否取消该订单", "取消", null, "确定", new CutStatusCancelConfirmListener(this));
		dialog.show();
	}
}
