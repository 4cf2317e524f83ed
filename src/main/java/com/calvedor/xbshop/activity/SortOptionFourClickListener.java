/*
 * Applies the fourth date filter option. It puts the activity's keyword back in the search box,
 * selects row four and deselects rows one to three, and sets dateFilter to 3. It then closes the
 * popup and reloads goods with mode 0.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 排序选项点击监听内部类
 *
 */
class SortOptionFourClickListener implements View.OnClickListener {
	final SortMenuClickListener owner;
	private final LinearLayout option1Layout;
	private final LinearLayout option2Layout;
	private final LinearLayout option3Layout;
	private final LinearLayout option4Layout;
	private final PopupWindow popupWindow;
	
	SortOptionFourClickListener(SortMenuClickListener owner, LinearLayout option1Layout, LinearLayout option2Layout, 
			LinearLayout option3Layout, LinearLayout option4Layout, PopupWindow popupWindow){
		this.owner = owner;
		this.option1Layout = option1Layout;
		this.option2Layout = option2Layout;
		this.option3Layout = option3Layout;
		this.option4Layout = option4Layout;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		owner.activity.searchEdit.setText(owner.activity.keyword);//设置到输入框
		option1Layout.setSelected(false);
		option2Layout.setSelected(false);
		option3Layout.setSelected(false);
		option4Layout.setSelected(true);
		
		owner.activity.dateFilter = 3;
		
		// Dismissing first runs SortMenuDismissListener's fadeOut, and dateFilter already holds 3
		// when loadGoods reads it, so the reload uses the new filter.
		popupWindow.dismiss();
		
		owner.activity.loadGoods(0);
	}

}
