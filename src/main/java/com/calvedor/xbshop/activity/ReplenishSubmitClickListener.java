/*
 * Submit button on the replenish screen. It shows a progress dialog and sends orderId and items in
 * one request; ReplenishSubmitCallback handles the reply and dismisses the dialog.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

// 提交点击
class ReplenishSubmitClickListener implements View.OnClickListener {

    final XBReplenishInputActivity activity;

    ReplenishSubmitClickListener(XBReplenishInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MessageProgressDialog progressDialog = new MessageProgressDialog(
                activity);
        progressDialog.setProgressMessage("正在提交订单...");
        progressDialog.show();

        // items is passed as it stands at the moment of the tap.
        ApiRequests.orderTouristsRequest(new ReplenishSubmitCallback(this,
                progressDialog), activity.orderId, activity.items);
    }
}
