/*
 * Hosts one UnionPay payment. onCreate reads the order number from the RequsetOrder extra and
 * starts UPPayAssistEx with it. onActivityResult turns the returned pay_result string into a code
 * and message for UpmpPayManager and then finishes. The three Init hooks are left empty.
 */
package com.android.Pay.UpmpPay;

import android.content.Intent;
import android.os.Bundle;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.util.ScreenUtil;
import com.unionpay.UPPayAssistEx;

public class UpmpPayActivity extends JKBaseActivity {

	@Override
	protected void InitData(Bundle b) {

	}

	@Override
	protected void InitListener() {

	}

	@Override
	protected void InitView(Bundle b) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		String orderTn = extras.getString("RequsetOrder");
		int result = UPPayAssistEx.startPay(
				ScreenUtil.getCurrentActivity(), null,
				null, orderTn, "00");
		// 判断手机上是否安装了银联APP
		if (result == -1) {
			// 本地没有安装银联手机支付控件，需要进行下载安装
			UPPayAssistEx.installUPPayPlugin(ScreenUtil.getCurrentActivity());
			// The activity closes right after the install prompt, so no result is dispatched in
			// that case.
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no data, nothing is dispatched and the listener hears nothing.
		if (data == null) {
			finish();
			return;
		}
		Bundle extras = data.getExtras();
		String payResult = extras.getString("pay_result");
		// Matching ignores case. cancel gives -2, fail gives -1 and success gives 0; any other
		// value dispatches nothing before finish.
		if (payResult.equalsIgnoreCase("cancel")) {
			UpmpPayManager.getInstance().dispatchResult("-2", "支付取消");
		} else if (payResult.equalsIgnoreCase("fail")) {
			UpmpPayManager.getInstance().dispatchResult("-1", "支付失败");
		} else if (payResult.equalsIgnoreCase("success")) {
			UpmpPayManager.getInstance().dispatchResult("0", "支付成功");
		}
		finish();
	}
}
