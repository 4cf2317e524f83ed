/*
 * Builds the settings screen. InitView binds the rows. InitData shows the cache size from
 * ScreenUtil, then uses UserSession's login state to show the current contact's identity label or
 * hide the account and logout rows. InitListener gives each row its own listener holding this
 * activity. isCheckingUpdate starts false, and nothing in this class changes it.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.config.DisplayFormat;
import com.calvedor.xbshop.session.UserSession;

public class XBSetActivity extends XBBaseActivity {

	private LinearLayout accountLayout;
	private LinearLayout updateCheckLayout;
	private LinearLayout contactLayout;
	private LinearLayout aboutLayout;
	private LinearLayout termsLayout;
	private JKImageView backButton;
	private TextView cacheText;
	private TextView userText;
	private LinearLayout logoutLayout;
	private LinearLayout faqLayout;
	private LinearLayout clearCacheLayout;

	boolean isCheckingUpdate = false;

	final void closeActivity() {
		finish();
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// The cache size text is set each time InitData runs.
		cacheText.setText(ScreenUtil.getCacheSize());
		if (!UserSession.getInstance().isLoggedIn()) {
			// INVISIBLE keeps the account row's space in the layout, while GONE removes the logout
			// row's space entirely.
			accountLayout.setVisibility(View.INVISIBLE);
			logoutLayout.setVisibility(View.GONE);
		} else {
			// Only reached when logged in, so getCurrentContact is never asked for while logged
			// out.
			userText.setText(DisplayFormat
					.identityLabel(UserSession.getInstance().getCurrentContact()));
		}
	}

	@Override
	protected void InitListener() {
		accountLayout.setOnClickListener(new LogoutClickListener(this));
		updateCheckLayout.setOnClickListener(new UpdateCheckClickListener(this));
		aboutLayout.setOnClickListener(new AboutUsClickListener(this));
		termsLayout.setOnClickListener(new ServiceTermsClickListener(this));
		backButton.setOnClickListener(new SettingsActionClickListener(this));
		contactLayout.setOnClickListener(new ContactUsClickListener(this));
		faqLayout.setOnClickListener(new FaqClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearImageCacheClickListener(this));
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set);
		accountLayout = (LinearLayout) findViewById(R.id.layout_account);
		updateCheckLayout = (LinearLayout) findViewById(R.id.layout_address);
		contactLayout = (LinearLayout) findViewById(R.id.layout_about);
		aboutLayout = (LinearLayout) findViewById(R.id.layout_cache);
		termsLayout = (LinearLayout) findViewById(R.id.layout_terms);
		backButton = (JKImageView) findViewById(R.id.iv_back);
		cacheText = (TextView) findViewById(R.id.tv_cache);
		logoutLayout = (LinearLayout) findViewById(R.id.layout_logout);
		userText = (TextView) findViewById(R.id.tv_user);
		faqLayout = (LinearLayout) findViewById(R.id.layout_version);
		clearCacheLayout = (LinearLayout) findViewById(R.id.layout_update);
	}

	@Override
	public void onBackPressed() {
		// Plain finish with no custom transition, unlike the search screen's exitWithAnim.
		closeActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;

	}

}
