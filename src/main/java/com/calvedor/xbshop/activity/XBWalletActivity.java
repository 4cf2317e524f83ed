package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.report.AppContext;
import com.calvedor.res.IdRes;
import com.calvedor.res.LayoutRes;
import com.calvedor.xbshop.api.ApiRequests;

public class XBWalletActivity extends XBBaseActivity {
	private JKImageView backButton;
	JKViewSwitcher viewSwitcher;
    private LinearLayout rechargeRow;
    TextView balanceView;
    private TextView detailsLabel;
    private Button withdrawButton;
    
    @Override
    protected void InitData(Bundle bundle) {
    	loadWallet();
    }
    
    @Override
    protected void InitListener() {
    	backButton.setOnClickListener(new WalletFinishClickListener(this));
        rechargeRow.setOnClickListener(new WalletActionClickListener(this));
        withdrawButton.setOnClickListener(new ShareSmsClickListener(this));
        detailsLabel.setOnClickListener(new WalletFaqClickListener(this));
    }
    
    @Override
    protected void InitView(Bundle bundle) {
    	setContentView(LayoutRes.wallet);
    	
    	this.backButton = (JKImageView)findViewById(IdRes.back);
    	this.viewSwitcher = (JKViewSwitcher)findViewById(IdRes.statusSwitcher);
    	this.rechargeRow = (LinearLayout)findViewById(IdRes.rechargeLayout);
    	this.balanceView = (TextView)findViewById(IdRes.balance);
    	this.withdrawButton = (Button)findViewById(IdRes.withdraw);
    	this.detailsLabel = (TextView)findViewById(IdRes.details);
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	
    	if (!AppContext.check(this)) {
    		
    	}
    }
    
    final void loadWallet() {
    	viewSwitcher.showChild(3);
    	ApiRequests.walletRequest(new WalletBalanceCallback(this));
    }
}
