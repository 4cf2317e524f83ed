/*
 * Applies a goods search reply to the result screen. loadMode 0 is a first load: it replaces the
 * goods list and picks the switcher child for normal, empty, error or network failure. loadMode 1
 * is a load-more: it appends, and on failure only shows a toast. Each successful parse advances
 * the activity's page counter. A reply with fewer than 10 items is taken as the last page.
 */
package com.calvedor.xbshop.activity;

import java.util.ArrayList;

import org.apache.http.Header;

import android.widget.Toast;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.CollectBean;

/**
 * 搜索内部类
 * 
 */
class SearchResultCallback implements  RequestCallback {
	
	final XBSearchResultActivity activity;
	private final int loadMode;
	
	SearchResultCallback(XBSearchResultActivity activity, int loadMode){
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onFailure(int status) {
		//初始化数据
		if(loadMode == 0){
			//显示异常
			activity.viewSwitcher.showChild(1);
		}
		//加载更多
		else if(loadMode == 1){
			//关闭商品加载中显示状态
			ToastHelper.showToast("网络异常", Toast.LENGTH_LONG);
			activity.goodsListView.setLoadFinished(false, false);
		}
	}

	@Override
	public void onSuccess(Header[] headers, String rawData,
			Header[] cookies, byte[] body) {
		ArrayList<CollectBean> goods = new ArrayList<CollectBean>();//商品列表
		String status = ResponseParser.parseLineList(rawData, goods);//解析数据返回值
		if(status.equals("")){//无状态码异常，即表示正常
			// page advances in both modes, but only after a reply whose status parsed as empty.
			activity.page++;
			
			if(loadMode == 0){
				activity.goods.clear();
				activity.goods.addAll(goods);
				activity.goodsAdapter.notifyDataSetChanged();
				//显示无数据状态
				if(activity.goods.size() == 0){
					activity.viewSwitcher.showChild(4);
				}
				//显示正常状态
				else{
					activity.viewSwitcher.showChild(0);
				}
			}
			else{
				activity.goods.addAll(goods);
				activity.goodsAdapter.notifyDataSetChanged();
			}
		}
		else{//状态码异常，即表示异常
			//显示异常状态 (only on a first load; a failed load-more keeps the goods shown)
			if(loadMode == 0)
				activity.viewSwitcher.showChild(2);
			ToastHelper.showToast(status, Toast.LENGTH_LONG);//显示异常信息
		}
		//初始化数据
		if(loadMode == 0){
			// Example: a first load returning 7 items calls setLoadFinished(true, false), and one
			// returning 10 calls setLoadFinished(false, false). A status error leaves goods empty,
			// so it also takes the under-10 branch.
			if(goods.size() < 10){
				activity.goodsListView.setLoadFinished(true, false);								
			}
			else {
				activity.goodsListView.setLoadFinished(false, false);		
			}
		}
		//加载更多
		else if(loadMode == 1){
			if(goods.size() < 10){/*最后一页*/
				activity.goodsListView.setLoadFinished(true, true);								
			}
			else{
				activity.goodsListView.setLoadFinished(false, false);																
			}
		}

	}

}
