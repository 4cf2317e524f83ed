/*
 * Finishes a coupon receive request started by CouponItemClickListener. On failure, or when the
 * parsed status carries an error message, it shows a toast and closes the progress dialog. On
 * success it marks the coupon received, refreshes the list and opens the award dialog.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.widget.Toast;

import org.apache.http.Header;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.Coupon;

class CouponReceiveCallback implements RequestCallback
{
    /**
     * This is the same instance as the tapped list entry, so changing it updates what the adapter
     * shows.
     */
    private final Coupon coupon;
    private final MessageProgressDialog progressDialog;

    final CouponItemClickListener owner;

    CouponReceiveCallback(CouponItemClickListener owner, Coupon coupon, MessageProgressDialog progressDialog)
    {
        this.owner = owner;
        this.coupon = coupon;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode)
    {
        ToastHelper.showToast("网络异常", Toast.LENGTH_LONG);
        progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] rawHeaders, byte[] binaryData)
    {
        //数据解析
        String errorMsg = ResponseParser.parseStatus(content);
        if(!errorMsg.equals(""))
        {
            ToastHelper.showToast(errorMsg, Toast.LENGTH_LONG);
            progressDialog.dismiss();
            return;
        }

        // Setting status 1 means a later tap on this row takes the "on its way" branch in
        // CouponItemClickListener instead of asking again.
        coupon.status = 1;
        owner.activity.couponAdapter.notifyDataSetChanged();

        //弹出对话框
        Intent intent = new Intent(owner.activity, XBAwardDialog.class);
        intent.putExtra("Message", "皇上，小宝又敬献贡品啦，" + coupon.name + "~~~小宝专线027-55501234");
        owner.activity.StartActivity(intent);

        // The dialog is dismissed on every path, success included, so the progress indicator never
        // stays open.
        progressDialog.dismiss();
    }
}
