package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.http.RequestCallback;
import com.DalbeTo.http.TaskRunner;

/**
 * 热门搜索词内部类
 * 
 */
class SearchHotRequestCallback implements RequestCallback {
	
	final XBSearchActivity activity;
	
	SearchHotRequestCallback(XBSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int status) {

	}

	@Override
	public void onSuccess(Header[] headers, String rawData,
			Header[] cookies, byte[] body) {
		// Parsing is handed to TaskRunner. onFailure does nothing, so a failed request leaves the
		// current suggestions as they are.
		new TaskRunner().execute(new SearchHotTask(this, rawData));
	}

}
