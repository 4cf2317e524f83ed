/*
 * Handles the outcome of a UnionPay payment started from PaySubmitCallback. Result code "0"
 * records the payment in UserSession and opens XBPaySuccessActivity with resultJson; any other
 * code only toasts errorMsg.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.DalbeTo.Control.ToastHelper;
import com.android.Pay.UpmpPay.PayResultListener;
import com.calvedor.xbshop.session.UserSession;

// 银联支付结果回调
class UnionPayResultCallback implements PayResultListener {

    final PaySubmitCallback owner;
    private final String resultJson;

    UnionPayResultCallback(PaySubmitCallback owner, String resultJson) {
        super();
        this.owner = owner;
        this.resultJson = resultJson;
    }

    @Override
    public void onPayResult(String resultCode, String errorMsg) {
        if (resultCode.equals("0")) {
            // As in AlipayResultCallback, isDeposit decides whether the session records a deposit
            // or a full payment.
            if (owner.owner.activity.isDeposit) {
                UserSession.getInstance().onDepositPaid();
            } else {
                UserSession.getInstance().onFullPaid();
            }

            Intent intent = new Intent(owner.owner.activity,
                    XBPaySuccessActivity.class);
            intent.putExtra("Json", resultJson);
            owner.owner.activity.StartActivity(intent);
        } else {
            ToastHelper.showToast(errorMsg, 1);
        }
    }
}
