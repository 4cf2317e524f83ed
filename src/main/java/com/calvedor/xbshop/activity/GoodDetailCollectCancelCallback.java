/*
 * Handles the reply to removing a favourite from the product detail screen. A network failure, or
 * a non-empty message from parseFavorDeleteStatus, shows a toast. An empty message clears
 * favoriteState, redraws the icon and shows a short success toast.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Result of removing the product from favorites.
 */
class GoodDetailCollectCancelCallback implements RequestCallback {
    final GoodDetailCollectListener owner;

     GoodDetailCollectCancelCallback(GoodDetailCollectListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(int statusCode) {
        // 0 is Toast.LENGTH_SHORT; the server error message below uses 1, the long duration.
        ToastHelper.showToast("网络异常", 0);
        // Child 0 is restored on failure as well, just as on every reply below.
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        String message = ResponseParser.parseFavorDeleteStatus(content);
        if(message.equals("")) {
            // needResult is set only on a successful removal. Adding a favorite leaves it
            // unchanged.
            this.owner.activity.needResult = true;
            this.owner.activity.favoriteState.value = false;
            this.owner.activity.updateFavoriteIcon();
            ToastHelper.showToast("取消收藏成功！", 0);
        } else {
            ToastHelper.showToast(message, 1);
        }

        // topSwitcher returns to child 0 on every response, whether success or error.
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }
}
