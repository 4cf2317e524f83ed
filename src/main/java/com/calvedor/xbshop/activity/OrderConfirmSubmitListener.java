/*
 * Submits the shown order for payment confirmation. It shows a progress dialog, then sends a pay
 * confirm request with the order's orderSn, passing the dialog and this listener to
 * PayRequestHandler for the reply.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class OrderConfirmSubmitListener implements View.OnClickListener {
    final XBOrderConfirmActivity owner;

    OrderConfirmSubmitListener(XBOrderConfirmActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        MessageProgressDialog messageProgressDialog = new MessageProgressDialog(owner);
        messageProgressDialog.setProgressMessage("正在确认订单...");
        messageProgressDialog.show();
        ApiRequests.payConfirmRequest(new PayRequestHandler(this, messageProgressDialog), owner.order.orderSn);
    }
}
