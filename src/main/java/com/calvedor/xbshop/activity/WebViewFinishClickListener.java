/*
 * Back button handler for the web view screen; it finishes the activity rather than stepping back
 * through the page history.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//返回按钮点击监听内部类: 关闭网页界面
class WebViewFinishClickListener implements View.OnClickListener {
	
	final XBWebViewActivity activity;
	
	WebViewFinishClickListener(XBWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
