/*
 * Shows the about page. InitView finds the back button and the version text, InitListener wires
 * the back button to AboutUsBackListener, and InitData writes the installed version.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.util.ScreenUtil;
import com.calvedor.xbshop.R;

/**
 * About page, opened from the settings screen.
 */
public class XBAboutUsActivity extends XBBaseActivity {
	private JKImageView backButton;
	private TextView versionText;

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_about_us);
		backButton = (JKImageView) findViewById(R.id.backButton);
		versionText = (TextView) findViewById(R.id.versionText);
	}

	@Override
	protected void InitListener() {
		backButton.setOnClickListener(new AboutUsBackListener(this));
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// Shows the numeric version code rather than a version name, so code 12 appears as 版本号 12.
		versionText.setText("版本号 " + ScreenUtil.getVersionCode());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}
}
