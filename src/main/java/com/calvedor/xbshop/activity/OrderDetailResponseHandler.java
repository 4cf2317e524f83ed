/*
 * Fills the order detail screen from the detail response. parseOrderStatus loads the reply into
 * the activity's order and returns an empty string on success. After that, every text view is set,
 * orderType is derived from status, and either the guest list or a replenish prompt is built.
 * viewSwitcher shows child 0 on success, child 1 on network failure, and child 2 with a toast when
 * parsing reports a message.
 */
package com.calvedor.xbshop.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.config.DisplayFormat;

import org.apache.http.Header;

class OrderDetailResponseHandler
  implements RequestCallback
{
  final XBOrderDetailActivity owner;

  OrderDetailResponseHandler(XBOrderDetailActivity activity)
  {
    this.owner = activity;
  }

  @Override
  public void onFailure(int statusCode)
  {
    // The failure view is shown and the order's fields are left untouched.
    this.owner.viewSwitcher.showChild(1);
  }

  @Override
  public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body)
  {
    String message = ResponseParser.parseOrderStatus(content, this.owner.order);
    if (message.equals(""))
    {
      this.owner.lineNameText.setText(this.owner.order.lineName);
      this.owner.departureText.setText(this.owner.order.startCity + "出发:" + this.owner.order.supplierName);
      // The price shown is price for isDing 0, cutPrice once status is 2 or more, and
      // endPrice otherwise. Integer division drops the remainder, so 12345 shows as 123.
      if (this.owner.order.isDing == 0)
        this.owner.priceText.setText(JKConvert.toString(this.owner.order.price / 100));
      else if (this.owner.order.status >= 2)
        this.owner.priceText.setText(JKConvert.toString(this.owner.order.cutPrice / 100));
      else
        this.owner.priceText.setText(JKConvert.toString(this.owner.order.endPrice / 100));
      this.owner.countText.setText(this.owner.order.adultNum + "份");
      this.owner.contactNameText.setText(this.owner.order.contacts.name);
      this.owner.contactPhoneText.setText(DisplayFormat.formatIdNumber(this.owner.order.contacts.mobile));
      this.owner.contactEmailText.setText(this.owner.order.contacts.email);
      // The date is followed by a weekday name chosen from time field 3 of useDate.
      this.owner.travelDateText.setText(DateUtils.formatDate(true, this.owner.order.useDate) + "  " + DisplayFormat.weekdayName(DateUtils.getTimeField(this.owner.order.useDate, 3)));
      // The last three characters are cut off, so a time ending in hh:mm:ss displays as hh:mm.
      String addTime = DateUtils.formatDateTime(true, this.owner.order.addTime);
      // drop the trailing seconds
      this.owner.orderTimeText.setText(addTime.subSequence(0, addTime.length() - 3));
      this.owner.orderNoText.setText(this.owner.order.orderSn);
      // Statuses 2 and 3 swap places: orderType 3 means status 2, and orderType 2 means status 3.
      // Every other status passes through unchanged. orderType then picks the status label and
      // view state, and in CancelOrderClickListener it chooses cancel for 0 and delete for
      // anything else.
      switch (this.owner.order.status)
      {
      case 2:
        this.owner.orderType = 3;
        break;
      case 3:
        this.owner.orderType = 2;
        break;
      default:
        this.owner.orderType = this.owner.order.status;
        break;
      }
      this.owner.statusText.setText(DisplayFormat.orderStatusName(this.owner.orderType));
      this.owner.updateStatusView();
      // The layout is cleared first so that loading the order again does not add a second list.
      this.owner.itemsLayout.removeAllViews();
      // When touristsStatus is true, each identity is listed by name and label. When it is false,
      // only the replenish prompt is shown.
      if (this.owner.order.touristsStatus)
      {
        for (int i = 0; i < this.owner.order.tourists.size(); i++)
        {
          View itemView = LayoutInflater.from(this.owner).inflate(R.layout.identity_item, null);
          TextView nameText = (TextView)itemView.findViewById(R.id.identityName);
          TextView infoText = (TextView)itemView.findViewById(R.id.identityInfo);
          nameText.setText(this.owner.order.tourists.get(i).name);
          infoText.setText(DisplayFormat.identityLabel(this.owner.order.tourists.get(i)));
          this.owner.itemsLayout.addView(itemView);
        }
      }
      else
      {
        View promptView = LayoutInflater.from(this.owner).inflate(R.layout.replenish_prompt, null);
        ((Button)promptView.findViewById(R.id.replenishButton)).setOnClickListener(new ReplenishClickListener(this));
        this.owner.itemsLayout.addView(promptView);
      }
      this.owner.viewSwitcher.showChild(0);
      return;
    }
    this.owner.viewSwitcher.showChild(2);
    ToastHelper.showToast(message, 1);
  }
}
