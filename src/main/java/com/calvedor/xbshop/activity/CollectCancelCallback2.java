package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;

/**
 * Result of removing the product from favorites.
 */
class CollectCancelCallback2 implements RequestCallback {
    final GoodDetailCollectListener owner;

     CollectCancelCallback2(GoodDetailCollectListener goodDetailCollectListener) {
        super();
        this.owner = goodDetailCollectListener;
    }

    @Override
    public void onFailure(int i) {
        ToastHelper.showToast("网络异常", 0);
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }

    @Override
    public void onSuccess(Header[] headers, String string, Header[] extraHeaders, byte[] bytes) {
        string = ResponseParser.parseFavorDeleteStatus(string);
        if(string.equals("")) {
            // needResult is set only on a successful removal. Adding a favorite leaves it
            // unchanged.
            this.owner.activity.needResult = true;
            this.owner.activity.favoriteState.collected = false;
            this.owner.activity.updateFavoriteIcon();
            ToastHelper.showToast("取消收藏成功！", 0);
        } else {
            ToastHelper.showToast(string, 1);
        }

        // topSwitcher returns to child 0 on every response, whether success or error.
        this.owner.activity.topSwitcher.setDisplayedChild(0);
    }
}
