/*
 * Dialog-styled activity that only shows the cut rule layout and has no data or listeners.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.view.WindowManager;

import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

public class XBCutQuestionDialog extends XBBaseActivity {
	@Override
	protected void InitData(Bundle bundle) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取Window的LayoutParams
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Widens the window to the screen width before super.onCreate, and lets an outside tap
		// close the dialog.
		lp.width = ScreenUtil.getScreenSize(1).x;

		this.getWindow().setAttributes(lp);
		this.setFinishOnTouchOutside(true);
		
		super.onCreate(savedInstanceState);
		if (!AppContext.verify(this))
			return;
	}

	@Override
	protected void InitListener() {
	}

	@Override
	protected void InitView(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_cut_question);
	}
}
