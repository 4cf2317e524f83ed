/*
 * Handles the reply to an add-to-favorites request started by GoodDetailCollectListener. An empty
 * status message from ResponseParser.parseStatus marks success: it sets the shared favoriteState
 * flag and refreshes the icon. Any other message is shown as a toast.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

class CollectAddCallback implements RequestCallback {
    final GoodDetailCollectListener owner;

     CollectAddCallback(GoodDetailCollectListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode) {
        ToastHelper.showToast("网络异常", 1);
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        String message = ResponseParser.parseStatus(content);
        if(message.equals("")) {
            this.owner.activity.favoriteState.value = true;
            this.owner.activity.updateFavoriteIcon();
            ToastHelper.showToast("恭喜，收藏成功！", 1);
        } else {
            ToastHelper.showToast(message, 1);
        }

        // Every outcome returns topSwitcher to child 0, undoing the child 1 the listener showed
        // before sending.
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }
}
