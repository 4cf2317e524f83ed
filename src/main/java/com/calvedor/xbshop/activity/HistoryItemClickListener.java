/*
 * Reruns a past search: the tapped history word is put into the search box, and the search button
 * is clicked in code, so the normal search path runs.
 */
package com.calvedor.xbshop.activity;

import android.view.View;
import android.widget.AdapterView;

//历史词点击监听内部类
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final XBSearchActivity activity;
	
	HistoryItemClickListener(XBSearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		activity.searchEdit.setText(activity.historyWords.get(position));
		activity.searchButton.performClick();
	}

}
