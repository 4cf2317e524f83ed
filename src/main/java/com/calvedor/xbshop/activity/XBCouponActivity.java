/*
 * Shows the user's coupons in a list whose rows come from the coupons field, which the adapter is
 * given by reference. InitView binds the views and the adapter, InitData starts one coupon
 * request, and InitListener hands this activity to listener objects for back, item clicks and the
 * retry layout.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.CouponAdapter;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.Coupon;
import com.calvedor.xbshop.control.XBDefaultListView;

import java.util.ArrayList;

public class XBCouponActivity extends XBBaseActivity{
    private JKImageView backButton;
    private XBDefaultListView couponList;
    JKViewSwitcher viewSwitcher;
    private LinearLayout retryLayout;
    CouponAdapter couponAdapter;
    /**
     * This same list object is passed to CouponAdapter in InitView, so changes to it appear once
     * notifyDataSetChanged runs.
     */
    ArrayList<Coupon> coupons = new ArrayList<Coupon>();
	
	
	final void loadCoupons(){	
    	// Child 3 is shown before the request starts, and the callback receives this activity so
    	// it can act on the response.
    	viewSwitcher.showChild(3);
    	ApiRequests.couponListRequest(new CouponListCallback(this));
    }
	
	@Override
	protected void InitData(Bundle bundle) {		
		loadCoupons();
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new CouponBackClickListener(this));
		couponList.setOnItemClickListener(new CouponItemClickListener(this));
		retryLayout.setOnClickListener(new CouponRefreshClickListener(this));
	}

	@Override
	protected void InitView(Bundle bundle) {
		setContentView(R.layout.activity_coupon);
		
		backButton = (JKImageView)findViewById(R.id.back_button);
	    couponList = (XBDefaultListView)findViewById(R.id.coupon_list);
	    viewSwitcher = (JKViewSwitcher)findViewById(R.id.view_switcher);
	    retryLayout = (LinearLayout)findViewById(R.id.bottom_layout);
	    
	    couponAdapter=new CouponAdapter(this, coupons);
	    couponList.setAdapter(couponAdapter);
	}

	

    @Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (!AppContext.verify(this))
			return;
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// The adapter is only created in InitView, so this guard covers a destroy that comes
    	// before that setup ran.
    	if(couponAdapter != null){
    		couponAdapter.recycle();
       	}    	
    }   

	@Override
	public void onResume() {		
		super.onResume();
		
		if(couponAdapter != null){
    		// Redraws the rows from the coupons list each time the activity returns to the
    		// foreground.
    		couponAdapter.notifyDataSetChanged();
    	}
	}		
}
