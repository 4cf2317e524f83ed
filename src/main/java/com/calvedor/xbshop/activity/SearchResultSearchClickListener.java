/*
 * Runs a new search from the result screen. After the emptiness check, it saves the input to
 * search history, hides the keyboard and calls loadGoods with mode 0, replacing the current list.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.Toast;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.util.ScreenUtil;

/**
 * 搜索点击监听内部类
 * 
 */
class SearchResultSearchClickListener implements  View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	SearchResultSearchClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.searchEdit.toString().equals("")) {
			ToastHelper.showToast("搜索内容不能为空", Toast.LENGTH_LONG);
			return;
		}

		//保存输入词
		activity.saveSearchHistory(activity.searchEdit.toString());
		
		ScreenUtil.hideKeyboard(activity.searchEdit);//隐藏键盘

		activity.loadGoods(0);
	}

}
