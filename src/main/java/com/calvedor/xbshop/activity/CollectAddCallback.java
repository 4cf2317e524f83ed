package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Result of adding the product to favorites.
 */
class CollectAddCallback implements RequestCallback {
    final GoodDetailCollectListener owner;

     CollectAddCallback(GoodDetailCollectListener goodDetailCollectListener) {
        super();
        this.owner = goodDetailCollectListener;
    }

    @Override
    public void onFailure(int i) {
        ToastHelper.showToast("网络异常", 1);
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        // An empty string from parseStatus means success. Any other value is the message to toast.
        string = ResponseParser.parseStatus(string);
        if(string.equals("")) {
            this.owner.activity.favoriteState.value = true;
            this.owner.activity.updateFavoriteIcon();
            ToastHelper.showToast("恭喜，收藏成功！", 1);
        } else {
            ToastHelper.showToast(string, 1);
        }

        // Runs on both branches so the indicator never stays on child 1 after a response.
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }
}
