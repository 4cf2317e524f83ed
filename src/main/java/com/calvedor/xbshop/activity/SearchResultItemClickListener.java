/*
 * Opens the goods detail screen for a tapped result. The item's position indexes the activity's
 * goods list, and its lid goes out as the ID extra.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

//搜索结果点击监听内部类
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	
	final XBSearchResultActivity activity;
	
	SearchResultItemClickListener(XBSearchResultActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// 跳转商品详情页面
		Intent intent = new Intent(activity, XBGoodDetailActivity.class);
		intent.putExtra("ID", activity.goods.get(position).lid);
		activity.StartActivity(intent);
	}

}
