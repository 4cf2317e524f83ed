/*
 * Shows the user's saved products in a list through ProductGridAdapter, backed by the collects
 * list. InitData starts the server request, CollectListCallback receives this activity to fill the
 * view, and the retry layout's listener is handed the activity as well. A sub-screen started with
 * request code 0 that returns RESULT_OK and an ID causes that item to be removed from the list.
 * The adapter's images are released in onDestroy.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.ProductGridAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.control.XBDefaultListView;

import java.util.ArrayList;

public class XBCollectActivity extends XBBaseActivity {
	
	/*
	 * 常量定义
	 */
	private final int defaultValue = 0;
	
	/*
	 * 成员变量声明
	 */
	private JKImageView backButton;
	private XBDefaultListView collectListView;
	JKViewSwitcher viewSwitcher;
	private LinearLayout retryLayout;
	/**
	 * This same list instance is handed to collectAdapter in InitView, so a change to it followed
	 * by notifyDataSetChanged shows in the list.
	 */
	ArrayList<CollectBean> collects;
	ProductGridAdapter collectAdapter;
	
	/*
	 * 构造函数
	 */
    public XBCollectActivity() {
    	this.collects = new ArrayList<CollectBean>();
    }
    
    /*
     * 加载收藏列表
     * 返回值：无
     * 参数：无
     */
    final void loadCollects() {
    	// Child 3 is shown while the request runs.
    	this.viewSwitcher.showChild(3);
    	
    	// 发起收藏列表请求
    	ApiRequests.favorListRequest(new CollectListCallback(this));
    }
    
    /*
     * 删除收藏
     * 返回值：无
     * 参数：商品ID
     */
    final void removeCollect(String id) {
    	// Compares each item's lid with id, removes a match and refreshes the adapter. Once the
    	// list is empty, child 2 is shown.
    	for(int i = 0; i < this.collects.size(); i ++) {
    		if(!this.collects.get(i).lid.equals(id)) continue;
    		this.collects.remove(i);
    		this.collectAdapter.notifyDataSetChanged();
    		if(this.collects.size() == 0) this.viewSwitcher.showChild(2);
    	}
    }
    
	/*
     * 父类方法重写：初始化界面数据
     * 返回值：无
     * 参数：保存的状态
     */
	@Override
	protected void InitData(Bundle savedInstanceState) {
		this.loadCollects();
	}

	/*
	 * 父类方法重写：加载控件监听
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	protected void InitListener() {
		this.backButton.setOnClickListener(new CollectBackClickListener(this));
		this.collectListView.setOnItemClickListener(new CollectItemClickListener(this));
		// Long clicks get their own listener, separate from plain item clicks.
		this.collectListView.setOnItemLongClickListener(new CollectItemLongClickListener(this));
		this.retryLayout.setOnClickListener(new CollectRetryClickListener(this));
	}

	/*
	 * 父类方法重写：初始化界面
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collect);
		this.backButton = (JKImageView) findViewById(R.id.backButton);
		this.collectListView = (XBDefaultListView) findViewById(R.id.defaultListView);
		this.viewSwitcher = (JKViewSwitcher) findViewById(R.id.viewSwitcher);
		this.retryLayout = (LinearLayout) findViewById(R.id.actionLayout);
		this.collectAdapter = new ProductGridAdapter(this, this.collects);
		this.collectListView.setAdapter(this.collectAdapter);
	}
	
	/*
	 * 父类方法重写：SubActivity返回处理函数
	 * 返回值：无
	 * 参数：请求码，结果码，返回数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
				case 0:
					// The ID extra is matched against each item's lid, and an ID with no match
					// changes nothing.
					this.removeCollect(data.getStringExtra("ID"));
					break;
			}
		}
	}
	
	/*
	 * 父类方法重写：初始化Activity
	 * 返回值：无
	 * 参数：保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!AppContext.verify(this)) return;
	}

	/*
	 * 父类方法重写：Activity回到前台
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The null check covers a resume before the adapter exists. Otherwise the list redraws
		// from collects each time the screen returns to the foreground.
		if(this.collectAdapter != null) this.collectAdapter.notifyDataSetChanged();
	}
	
	/*
	 * 父类方法重写：销毁Activity
	 * 返回值：无
	 * 参数：无
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the images held by the adapter after the base class's onDestroy has run.
		if(this.collectAdapter != null) this.collectAdapter.recycleImages();
	}
}
