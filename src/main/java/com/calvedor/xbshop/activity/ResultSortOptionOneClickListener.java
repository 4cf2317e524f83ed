/*
 * Applies the first option of the result sort menu. It puts the activity's keyword back in the
 * search box, selects row one and deselects the other two, and sets sortType to 0. It then closes
 * the popup and reloads goods with mode 0.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

//排序选项点击监听内部类
class ResultSortOptionOneClickListener implements View.OnClickListener {
	final ResultSortMenuClickListener owner;
	private final LinearLayout option1Layout;
	private final LinearLayout option2Layout;
	private final LinearLayout option3Layout;
	private final PopupWindow popupWindow;
	
	ResultSortOptionOneClickListener(ResultSortMenuClickListener owner, LinearLayout option1Layout, LinearLayout option2Layout, 
			LinearLayout option3Layout, PopupWindow popupWindow){
		this.owner = owner;
		this.option1Layout = option1Layout;
		this.option2Layout = option2Layout;
		this.option3Layout = option3Layout;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		owner.activity.searchEdit.setText(owner.activity.keyword);//设置到输入框
		option1Layout.setSelected(true);
		option2Layout.setSelected(false);
		option3Layout.setSelected(false);
		owner.activity.sortType = 0;
		
		// Dismissing first lets the popup's dismiss listener run before the new load starts;
		// sortType is already 0 when loadGoods reads it.
		popupWindow.dismiss();
		
		owner.activity.loadGoods(0);
	}

}
