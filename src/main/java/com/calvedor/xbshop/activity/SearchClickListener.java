/*
 * Search button handler. An empty query gets a toast; otherwise the query is added to the history
 * and XBSearchResultActivity opens with it under the "Search" extra.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.DalbeTo.Control.ToastHelper;

// 搜索点击
class SearchClickListener implements View.OnClickListener {

    final XBSearchActivity activity;

    SearchClickListener(XBSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchEdit.toString().equals("")) {
            ToastHelper.showToast("搜索内容不能为空", 1);
        } else {
            // The same text is used for the history entry and for the Search extra.
            activity.addHistory(activity.searchEdit.toString());

            Intent intent = new Intent(activity, XBSearchResultActivity.class);
            intent.putExtra("Search", activity.searchEdit.toString());
            activity.StartActivity(intent);
        }
    }
}
