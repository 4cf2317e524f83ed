package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.android.Share.wechat.ShareListener;
import com.android.Share.wechat.WeChatShare;

/**
 * Share flow for the detail screen. Mode 1 opens the order form after a successful share. Mode 2
 * reports the share result.
 */
class GoodDetailShareCallback implements ShareListener {
    final XBGoodDetailActivity activity;
    private final int mode;

    private final WeChatShare sharer;
    private final String title;
    private final String description;
    private final int remaining;
    private final String shareText;

    GoodDetailShareCallback(XBGoodDetailActivity xbGoodDetailActivity, int i, WeChatShare weChatShare, String
            title, String description, int remaining, String shareText) {
        super();
        this.activity = xbGoodDetailActivity;
        this.mode = i;
        this.sharer = weChatShare;
        this.title = title;
        this.description = description;
        this.remaining = remaining;
        this.shareText = shareText;
    }

    @Override
    public void onShareSelected(int i) {
        // Only choice 0 starts a share, and the count passed on is remaining - 1.
        if(i == 0) {
            if(this.mode == 1) {
                // The saved amount is price minus bargainPrice, divided by 100 with truncation.
                // For example, 5000 - 3050 = 1950 shows as 19. selectedIndex must point at a valid
                // option.
                String text = "小手一抖，轻松砍掉" + (this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).price - this
                        .activity.goodDetail.dateList.items.get(this.activity.selectedIndex).bargainPrice) / 100 + "元，小宝太给力了";
                this.sharer.share(text, this.title, this.description, this.activity.goodDetail.shareImage, this.remaining - 1);
            } else {
                this.sharer.share(this.shareText, this.title, this.description, this.activity.goodDetail.shareImage, this.remaining - 1);
            }
        }

    }

    @Override
    public void onShareComplete(int i, boolean success, String message) {
        if(this.mode == 2) {
            // Acts only on a successful completion with code 4. Other codes are ignored.
            if(i == 4 && success) {
                this.activity.submitShareResult();
            }
        } else if(this.mode == 1) {
            if(i == 4 && success) {
                Intent intent = new Intent(this.activity, XBOrderInputActivity.class);
                intent.putExtra("Choice", this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).choice);
                intent.putExtra("ID", this.activity.goodDetail.id);
                // A positive bargainPrice becomes the order price. Otherwise the regular price is
                // used.
                intent.putExtra("Price", this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).bargainPrice > 0 ? this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).bargainPrice : this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).price);
                intent.putExtra("Remain", this.activity.goodDetail.dateList.items.get(this.activity.selectedIndex).remain);
                intent.putExtra("DateList", this.activity.goodDetail.dateList);
                this.activity.StartActivity(intent);
            }
        }

    }
}
