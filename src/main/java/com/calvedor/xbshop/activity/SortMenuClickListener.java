/*
 * Opens a four-option date filter menu as a popup at the bottom of the result screen. Each click
 * inflates a new sort_menu layout and PopupWindow. It gives every option row a listener that holds
 * all four rows and the popup, and marks the row matching the activity's dateFilter. It then shows
 * the popup over viewSwitcher and fades the activity in. An option listener writes dateFilter,
 * dismisses the popup and reloads goods. The dismissal reaches SortMenuDismissListener, which
 * fades the activity out again.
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

/**
 * 排序按钮点击监听内部类
 * 
 */
class SortMenuClickListener implements View.OnClickListener {
	
	final XBSearchResultActivity activity;
	
	SortMenuClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The keyboard is hidden before the popup appears, since focus moves to the popup.
		ScreenUtil.hideKeyboard(activity.searchEdit);
		
		// A fresh menu is inflated on every click, so the selected row is rebuilt from dateFilter
		// each time.
		LinearLayout sortLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.sort_menu, null);
		
		LinearLayout option1Layout = (LinearLayout) sortLayout.findViewById(R.id.option1);
		LinearLayout option2Layout = (LinearLayout) sortLayout.findViewById(R.id.option2);
		LinearLayout option3Layout = (LinearLayout) sortLayout.findViewById(R.id.option3);
		LinearLayout option4Layout = (LinearLayout) sortLayout.findViewById(R.id.option4);
		
		PopupWindow popupWindow = new PopupWindow(sortLayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// On older Android versions a popup without a background drawable ignores outside touches
		// and Back, so a transparent drawable is set.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 注意要加这一句，令popupwindow显示透明
		popupWindow.setAnimationStyle(R.style.popup_animation);
		
		option1Layout.setOnClickListener(new SortOptionOneClickListener(this, option1Layout, option2Layout, option3Layout, option4Layout, popupWindow));
		option2Layout.setOnClickListener(new SortOptionTwoClickListener(this, option1Layout, option2Layout, option3Layout, option4Layout, popupWindow));
		option3Layout.setOnClickListener(new SortOptionThreeClickListener(this, option1Layout, option2Layout, option3Layout, option4Layout, popupWindow));
		option4Layout.setOnClickListener(new SortOptionFourClickListener(this, option1Layout, option2Layout, option3Layout, option4Layout, popupWindow));
		
		// dateFilter 0 to 3 maps to rows one to four. Any other value leaves no row selected.
		switch (activity.dateFilter) {
			case 0: option1Layout.setSelected(true);
				break;
			case 1: option2Layout.setSelected(true);
				break;
			case 2: option3Layout.setSelected(true);
				break;
			case 3: option4Layout.setSelected(true);
				break;
		}
		
		// Set before showing, so closing by option, outside tap or Back all run fadeOut to match
		// the fadeIn below.
		popupWindow.setOnDismissListener(new SortMenuDismissListener(this));
		popupWindow.showAtLocation(activity.viewSwitcher, Gravity.BOTTOM, 0, 0);
		activity.fadeIn();// 调用渐显方法
	}

}
