/*
 * Handles the outcome of an Alipay payment started from PaySubmitCallback. Status "9000" records
 * the payment in UserSession and opens XBPaySuccessActivity; any other status only shows the
 * returned text in a toast.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.DalbeTo.Control.ToastHelper;
import com.android.Pay.Alipay.AlipayCallback;
import com.calvedor.xbshop.session.UserSession;

// 支付宝支付结果回调
class AlipayResultCallback implements AlipayCallback {

    final PaySubmitCallback owner;
    /**
     * Passed on unchanged to XBPaySuccessActivity under the "Json" extra.
     */
    private final String resultJson;

    AlipayResultCallback(PaySubmitCallback owner, String resultJson) {
        super();
        this.owner = owner;
        this.resultJson = resultJson;
    }

    @Override
    public void onPayResult(String resultStatus,
                            String result) {
        if (resultStatus.equals("9000")) {
            // The paying activity is reached through owner.owner, and its isDeposit decides
            // whether a deposit or a full payment is recorded.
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
            ToastHelper.showToast(result, 1);
        }
    }
}
