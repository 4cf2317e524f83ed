/*
 * Dialog-style activity that shows one message, with its only button wired to
 * AwardDialogCloseListener.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

/**
 * Dialog-styled screen for a claimed coupon. Callers pass the text as the "Message" extra.
 */
public class XBAwardDialog extends XBBaseActivity {
	private TextView messageText;
	private Button closeButton;

	@Override
	protected void InitView(Bundle savedInstanceState) {
		// Views are looked up here so that InitListener and InitData, which run later, can use
		// them.
		setContentView(R.layout.dialog_award);
		messageText = (TextView) findViewById(R.id.awardMessage);
		closeButton = (Button) findViewById(R.id.awardClose);
	}

	@Override
	protected void InitListener() {
		closeButton.setOnClickListener(new AwardDialogCloseListener(this));
	}

	@Override
	protected void InitData(Bundle savedInstanceState) {
		// A missing extra gives null here, which TextView shows as empty text.
		messageText.setText(getIntent().getStringExtra("Message"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}
}
