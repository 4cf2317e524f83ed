/*
 * Validates the contact edit form and submits it. The name is always required; action 1 also
 * demands a document and action 2 a mobile number. It then builds a ContactBean from every input
 * and sends it through contactAddRequest with a MemberSaveCallback holding the progress dialog.
 * Each failed check shows a toast and returns before any dialog or request.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.session.UserSession;

class MemberEditSubmitClickListener implements View.OnClickListener {
    final XBMemberEditActivity activity;

    MemberEditSubmitClickListener(XBMemberEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty name stops the submit whatever the action value.
        if (this.activity.nameInput.getText().toString().length() == 0) {
            ToastHelper.showToast("姓名不能为空", 1);
            return;
        }
        // With action 1, at least one of the two document fields must be filled. A filled
        // idCardInput must also pass IsLegalIdentification.
        if (this.activity.action == 1) {
            if (this.activity.idCardInput.toString().length() == 0 && this.activity.passportInput.getText().toString().length() == 0) {
                ToastHelper.showToast("身份证/护照必须二选一", 1);
                return;
            } else if (this.activity.idCardInput.toString().length() != 0 && !JKAnalysis.IsLegalIdentification(this.activity.idCardInput.getValue())) {
                ToastHelper.showToast("您输入的身份证号码有误", 1);
                return;
            }
        } else if (this.activity.action == 2 && this.activity.mobileInput.toString().length() == 0) {
            ToastHelper.showToast("手机号不能为空", 1);
            return;
        }
        // The dialog is created only after validation, so a rejected form never shows it.
        MessageProgressDialog pd = new MessageProgressDialog(this.activity);
        pd.setProgressMessage("正在提交...");
        pd.show();
        ContactBean contact = new ContactBean();
        // Only a non-negative memberIndex copies an existing contact's id, which is what separates
        // editing an entry from adding a new one.
        if (this.activity.memberIndex >= 0) {
            contact.contactId = UserSession.getInstance().getContacts().get(this.activity.memberIndex).contactId;
        }
        contact.name = this.activity.nameInput.getText().toString();
        // Mobile and id-card values come from getValue() on their inputs, the other fields from
        // getText().
        contact.mobile = this.activity.mobileInput.getValue();
        contact.email = this.activity.emailInput.getText().toString();
        contact.idCard = this.activity.idCardInput.getValue();
        contact.passport = this.activity.passportInput.getText().toString();
        ApiRequests.contactAddRequest(new MemberSaveCallback(this, contact, pd), contact);
    }
}
