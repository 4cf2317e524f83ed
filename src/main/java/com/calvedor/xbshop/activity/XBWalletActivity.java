/*
 * Wallet screen that shows the user's balance fetched from the server. On startup InitData calls
 * loadWallet, which switches the status view and sends a wallet request whose result goes to
 * WalletBalanceCallback. balanceView and viewSwitcher are package-visible so that callback and
 * listener classes can reach them, while back, retry, withdraw and FAQ clicks are each handled by
 * their own listener class.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.Control.JKViewSwitcher;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;

public class XBWalletActivity extends XBBaseActivity {
	private JKImageView backButton;
	JKViewSwitcher viewSwitcher;
    private LinearLayout retryLayout;
    TextView balanceView;
    private TextView faqText;
    private Button withdrawButton;
    
    @Override
    protected void InitData(Bundle bundle) {
    	loadWallet();
    }
    
    @Override
    protected void InitListener() {
    	backButton.setOnClickListener(new WalletFinishClickListener(this));
        retryLayout.setOnClickListener(new WalletActionClickListener(this));
        withdrawButton.setOnClickListener(new WalletDialClickListener(this));
        faqText.setOnClickListener(new WalletFaqClickListener(this));
    }
    
    @Override
    protected void InitView(Bundle bundle) {
    	setContentView(R.layout.wallet);
    	
    	this.backButton = (JKImageView)findViewById(R.id.back);
    	this.viewSwitcher = (JKViewSwitcher)findViewById(R.id.statusSwitcher);
    	this.retryLayout = (LinearLayout)findViewById(R.id.rechargeLayout);
    	this.balanceView = (TextView)findViewById(R.id.balance);
    	this.withdrawButton = (Button)findViewById(R.id.withdraw);
    	this.faqText = (TextView)findViewById(R.id.details);
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
    	super.onCreate(bundle);
    	
    	if (!AppContext.verify(this)) {
    		
    	}
    }
    
    final void loadWallet() {
    	// Child 3 is shown before the request is sent, so every load starts from that state.
    	viewSwitcher.showChild(3);
    	ApiRequests.walletRequest(new WalletBalanceCallback(this));
    }
}
