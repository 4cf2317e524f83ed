/*
 * Submits the order from the input screen. It copies the name, phone and email fields into
 * order.contacts. Only if validateInput passes does it store them in preferences, show a progress
 * dialog and send the order request, and SubmitOrderResponseHandler later dismisses that dialog.
 * If the check fails, the three fields are highlighted instead.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ViewHelper;
import com.calvedor.xbshop.api.ApiRequests;

class SubmitOrderClickListener
  implements View.OnClickListener
{
  final XBOrderInputActivity owner;

  SubmitOrderClickListener(XBOrderInputActivity activity)
  {
    this.owner = activity;
  }

  public void onClick(View view)
  {
    // The fields are copied before validation, so contacts hold the typed values even when the
    // check fails.
    this.owner.order.contacts.name = this.owner.etName.getText().toString();
    this.owner.order.contacts.mobile = this.owner.etPhone.getValue();
    this.owner.order.contacts.email = this.owner.etEmail.getText().toString();
    if (this.owner.validateInput())
    {
      // Only values that passed validation are saved under these preference keys.
      PreferenceStore.putString("XBSHOP_EDIT_CONTACTSNAME", this.owner.order.contacts.name);
      PreferenceStore.putString("XBSHOP_EDIT_CONTACTSPHONE", this.owner.order.contacts.mobile);
      PreferenceStore.putString("XBSHOP_EDIT_CONTACTSEMAIL", this.owner.order.contacts.email);
      MessageProgressDialog progressDialog = new MessageProgressDialog(this.owner);
      progressDialog.setProgressMessage("正在提交订单...");
      progressDialog.show();
      ApiRequests.orderPayRequest(new SubmitOrderResponseHandler(this, progressDialog), this.owner.order);
      return;
    }
    ViewHelper.highlightInput(this.owner.etName);
    ViewHelper.highlightInput(this.owner.etPhone);
    ViewHelper.highlightInput(this.owner.etEmail);
  }
}
