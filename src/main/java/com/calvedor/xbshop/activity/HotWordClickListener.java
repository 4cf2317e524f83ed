/*
 * Searches for a hot word. It reads the text of the view at the bound position in hotViews and,
 * unless that text is empty, fills the search box and clicks the search button.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

//热门词点击监听内部类
class HotWordClickListener implements View.OnClickListener {
	
	final XBSearchActivity activity;
	private final int position;
	
	HotWordClickListener(XBSearchActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		String text = activity.hotViews.get(position).getText().toString();
		if (!text.equals("")) {
			activity.searchEdit.setText(text);
			activity.searchButton.performClick();
		}
	}

}
