/*
 * Runs when a favourite's removal is confirmed. It shows a progress dialog, sends a delete request
 * carrying the lid of the row at the stored position, and hands the dialog to
 * CollectCancelCallback, which dismisses it when the reply comes.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

import java.util.ArrayList;

import com.DalbeTo.Control.MessageProgressDialog;
import com.calvedor.xbshop.api.ApiRequests;

class CollectDeleteClickListener implements View.OnClickListener
{
    final CollectItemLongClickListener parent;
    private final int position;

    CollectDeleteClickListener(CollectItemLongClickListener listener, int itemPosition)
    {
        parent = listener;
        position = itemPosition;
    }

    @Override
    public void onClick(View v)
    {
        MessageProgressDialog lDialog = new MessageProgressDialog(parent.activity);
        lDialog.setProgressMessage("正在取消收藏...");
        lDialog.show();
        // The request takes a list of ids, so the single id is wrapped in one.
        ArrayList<String> lIDs = new ArrayList<String>();
        lIDs.add(parent.activity.collects.get(position).lid);
        ApiRequests.favorDeleteRequest(new CollectCancelCallback(this, position, lDialog), lIDs);
    }
}
