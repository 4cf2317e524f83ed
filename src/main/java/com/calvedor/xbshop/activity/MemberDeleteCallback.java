/*
 * Finishes a contact delete begun by the confirm listener. On success it returns the deleted
 * contact's id to the calling screen and closes the edit activity; otherwise it shows the parser's
 * message. The progress dialog is dismissed on every path, including network failure.
 */
package com.calvedor.xbshop.activity;

import android.app.Activity;
import android.content.Intent;

import com.DalbeTo.Control.MessageProgressDialog;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.session.UserSession;

import org.apache.http.Header;

class MemberDeleteCallback implements RequestCallback {
    final MemberEditDeleteConfirmListener confirmListener;
    private final MessageProgressDialog progressDialog;

    MemberDeleteCallback(MemberEditDeleteConfirmListener confirmListener, MessageProgressDialog progressDialog) {
        this.confirmListener = confirmListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        this.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] headers2, byte[] bytes) {
        String result = ResponseParser.parseContactDeleteStatus(content);
        // An empty string from parseContactDeleteStatus means the delete succeeded; a non-empty
        // one is the error text to show.
        if (result.equals("")) {
            Intent intent = new Intent();
            intent.putExtra("Action", 1);
            // The id is read again from the session's contacts at memberIndex, reached through the
            // confirm and delete listeners back to the activity.
            intent.putExtra("ID", UserSession.getInstance().getContacts().get(this.confirmListener.deleteListener.activity.memberIndex).contactId);
            // The caller gets Action 1 plus the deleted id.
            this.confirmListener.deleteListener.activity.setResult(Activity.RESULT_OK, intent);
            this.confirmListener.deleteListener.activity.finish();
        } else {
            ToastHelper.showToast(result, 1);
        }
        // Runs after both branches so the dialog closes whether or not the delete succeeded.
        this.progressDialog.dismiss();
    }
}
