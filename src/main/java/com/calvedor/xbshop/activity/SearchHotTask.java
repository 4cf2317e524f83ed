/*
 * Works on a hot search word reply in two phases run through TaskRunner. doInBackground parses the
 * raw reply and keeps the returned status in the activity's keyword field. onPostExecute reads
 * that status back. Only when it is empty is the raw reply cached under the XBSHOP_SEARCH_HOT
 * preference key and passed to showSuggestions.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.http.TaskCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.XBKeyValue;

//热门搜索词解析任务
class SearchHotTask implements TaskCallback {
	
	final SearchHotRequestCallback owner;
	private final String rawData;
	
	SearchHotTask(SearchHotRequestCallback owner, String rawData){
		this.owner = owner;
		this.rawData = rawData;
	}

	@Override
	public void doInBackground() {
		ArrayList<XBKeyValue> keywords = new ArrayList<XBKeyValue>();//热门搜索词列表
		this.owner.activity.keyword = ResponseParser.parseKeywordList(rawData, keywords);
	}

	@Override
	public void onPostExecute() {
		// A non-empty status skips both the cache write and the display, so earlier cached
		// suggestions stay.
		if(this.owner.activity.keyword.equals("")){//无状态码异常，即表示正常，显示列表
			PreferenceStore.putString("XBSHOP_SEARCH_HOT", rawData);//保存缓存数据
			this.owner.activity.showSuggestions(rawData);
		}
	}

}
