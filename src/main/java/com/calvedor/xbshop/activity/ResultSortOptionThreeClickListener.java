/*
 * Handles a tap on the third sort option in the result popup. It puts the keyword back in the
 * search box, marks option 3 alone as selected, and sets sortType to 2. Then it closes the popup
 * and calls loadGoods(0).
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

//排序选项点击监听内部类
class ResultSortOptionThreeClickListener implements View.OnClickListener {
	final ResultSortMenuClickListener owner;
	private final LinearLayout option1Layout;
	private final LinearLayout option2Layout;
	private final LinearLayout option3Layout;
	private final PopupWindow popupWindow;
	
	ResultSortOptionThreeClickListener(ResultSortMenuClickListener owner, LinearLayout option1Layout, LinearLayout option2Layout, 
			LinearLayout option3Layout, PopupWindow popupWindow){
		this.owner = owner;
		this.option1Layout = option1Layout;
		this.option2Layout = option2Layout;
		this.option3Layout = option3Layout;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// Text typed into the box but not searched is replaced by the current keyword.
		owner.activity.searchEdit.setText(owner.activity.keyword);//设置到输入框
		// All three states are set on each tap, so exactly one option stays selected.
		option1Layout.setSelected(false);
		option2Layout.setSelected(false);
		option3Layout.setSelected(true);
		owner.activity.sortType = 2;
		
		popupWindow.dismiss();
		
		owner.activity.loadGoods(0);	
	}

}
