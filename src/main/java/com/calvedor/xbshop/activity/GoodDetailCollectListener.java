/*
 * Toggles the favorite state of the product on the detail screen. A logged-in user sends a delete
 * request when favoriteState is set and an add request otherwise, with topSwitcher on child 1
 * while the request runs. A guest is sent to XBLoginActivity with request code 2.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import com.calvedor.xbshop.session.UserSession;
import com.calvedor.xbshop.api.ApiRequests;

class GoodDetailCollectListener implements View.OnClickListener {
    final XBGoodDetailActivity activity;

     GoodDetailCollectListener(XBGoodDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(UserSession.getInstance().isLoggedIn()) {
            if(this.activity.favoriteState.value) {
                // The delete request takes a list of ids, so the single lid is wrapped in a
                // one-item list.
                ArrayList<String> ids = new ArrayList<>();
                ids.add(this.activity.goodDetail.lid);
                this.activity.topSwitcher.setDisplayedChild(1);
                ApiRequests.favorDeleteRequest(new GoodDetailCollectCancelCallback(this), ids);
            } else {
                this.activity.topSwitcher.setDisplayedChild(1);
                ApiRequests.favorAddRequest(new CollectAddCallback(this), this.activity.goodDetail.lid);
            }
        } else {
            Intent intent = new Intent(this.activity, XBLoginActivity.class);
            this.activity.StartActivityForResult(intent, 2);
        }
    }
}
