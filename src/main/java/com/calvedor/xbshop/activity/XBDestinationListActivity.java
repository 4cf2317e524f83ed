/*
 * Shows a paged list of goods for one destination, with the id and title taken from the launching
 * intent. loadGoods sends destinationLinesRequest for pageIndex with pageSize 10, and passes
 * DestinationListCallback this activity and the load type. Type 0 is a fresh load that resets to
 * page 1 and shows switcher child 3 first. Pull refresh, item clicks, retry and back are wired to
 * listener objects that receive this activity.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.GoodsListAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.control.XBGoodListView;

import java.util.ArrayList;

public class XBDestinationListActivity extends XBBaseActivity{
    private JKImageView backButton;
    XBGoodListView goodList;
    JKViewSwitcher viewSwitcher;
    GoodsListAdapter goodAdapter;
    private LinearLayout retryLayout;
    private TextView titleText;
    ArrayList<CollectBean> goods = new ArrayList<CollectBean>();
	/**
	 * Starts at 1, and every type 0 load resets it to 1. Other load types send the current value
	 * unchanged.
	 */
	int pageIndex = 1;
	private final int pageSize = 10;
	/**
	 * onCreate replaces these "" defaults with the extras, which are null when absent.
	 */
	private String name = "";
	private String destinationId = "";
	
	
	final void loadGoods(final int type){
		if(type == 0){
			pageIndex = 1;
			viewSwitcher.showChild(3);
		}
		
		ApiRequests.destinationLinesRequest(new DestinationListCallback(this, type), destinationId, pageIndex, pageSize);	
    }
	
	@Override
	protected void InitData(Bundle bundle) {		
		this.loadGoods(0);
		titleText.setText(name);
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new DestinationBackClickListener(this));
		goodList.setOnItemClickListener(new DestinationItemClickListener(this));
		retryLayout.setOnClickListener(new DestinationRefreshClickListener(this));	
		goodList.setRefreshListener(new DestinationPullCallback(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_destination_list);

		backButton = (JKImageView)findViewById(R.id.back_button);
	    goodList = (XBGoodListView)findViewById(R.id.good_list);
	    titleText = (TextView)findViewById(R.id.title_text);
	    viewSwitcher = (JKViewSwitcher)findViewById(R.id.view_switcher);	    
	    retryLayout = (LinearLayout)findViewById(R.id.bottom_layout);	    
	    goodAdapter=new GoodsListAdapter(this, goods, 1);
	    goodList.setAdapter(goodAdapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		this.destinationId = this.getIntent().getStringExtra("ID");
		this.name = this.getIntent().getStringExtra("Name");
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}
	
	@Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	if(goodAdapter != null){
    		// The adapter is only created in InitView, so this guard covers a destroy that comes
    		// before that setup ran.
    		goodAdapter.recycle();
       	}    	
    }
}
