/*
 * Handles the enter button on the last guide page. It opens XBMainActivity through the owning
 * activity, finishes that guide activity, and stores 1 under XBSHOP_GUIDE.
 */
package com.calvedor.xbshop.adapter;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.activity.XBMainActivity;

class GuideClickListener implements View.OnClickListener {

	final GuideAdapter adapter;

	GuideClickListener(GuideAdapter guideAdapter) {
		adapter = guideAdapter;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, XBMainActivity.class);
		adapter.activity.StartActivity(intent);
		// 在跳转后关闭本Activity
		adapter.activity.finish();
		// 更新数据
		PreferenceStore.saveInt("XBSHOP_GUIDE", 1);
	}
}
