/*
 * Opens a three-option sort menu as a popup at the bottom of the result screen. Each click
 * inflates a fresh result_sort_menu layout and PopupWindow. It gives each option row a listener
 * that holds all three rows and the popup, and marks the row matching the activity's sortType. It
 * then shows the popup over viewSwitcher and starts the activity's fade-in. The option listeners
 * write sortType back and reload goods.
 */
package com.calvedor.xbshop.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;

//排序按钮点击监听内部类
class ResultSortMenuClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	ResultSortMenuClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ScreenUtil.hideKeyboard(activity.searchEdit);
		LinearLayout sortLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.result_sort_menu, null);
		
		LinearLayout option1Layout = (LinearLayout) sortLayout.findViewById(R.id.option1);
		LinearLayout option2Layout = (LinearLayout) sortLayout.findViewById(R.id.option2);
		LinearLayout option3Layout = (LinearLayout) sortLayout.findViewById(R.id.option3);
		
		PopupWindow popupWindow = new PopupWindow(sortLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// On older Android versions a popup without a background drawable ignores outside touches
		// and Back, so a transparent one is set here.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 注意要加这一句，令popupwindow显示透明
		popupWindow.setAnimationStyle(R.style.popup_animation);

		option1Layout.setOnClickListener(new ResultSortOptionOneClickListener(this, option1Layout, option2Layout, option3Layout, popupWindow));
		option2Layout.setOnClickListener(new ResultSortOptionTwoClickListener(this, option1Layout, option2Layout, option3Layout, popupWindow));
		option3Layout.setOnClickListener(new ResultSortOptionThreeClickListener(this, option1Layout, option2Layout, option3Layout, popupWindow));
        //更新视图
		switch (activity.sortType) {
			case 0: option1Layout.setSelected(true);
				break;
			case 1: option2Layout.setSelected(true);
				break;   
			case 2: option3Layout.setSelected(true);
				break;
		}

		// The listener is attached before showing, so any way the popup closes reaches it.
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		popupWindow.showAtLocation(activity.viewSwitcher, Gravity.BOTTOM, 0, 0);// 显示到底部
		activity.fadeIn();// 调用渐显方法
	}

}
