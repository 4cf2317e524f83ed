/*
 * Drives a WeChat share for the detail screen in two steps. onResult gets a registration code and,
 * on 0, calls share with a text chosen by mode. onShareResult reacts when the share reports code 4
 * with success. Mode 1 shares the bargain amount and then opens order input, and mode 2 reports
 * the share through submitShareResult. Other modes share the title and do nothing afterwards.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;

import com.android.Share.wechat.WeChatShareListener;
import com.android.Share.wechat.WeChatShare;

class GoodDetailShareCallback implements WeChatShareListener {
    final XBGoodDetailActivity activity;
    private final int mode;

    private final WeChatShare sharer;
    private final String description;
    private final String imagePath;
    private final int platform;
    private final String title;

    GoodDetailShareCallback(XBGoodDetailActivity activity, int mode, WeChatShare sharer, String
            description, String imagePath, int platform, String title) {
        super();
        this.activity = activity;
        this.mode = mode;
        this.sharer = sharer;
        this.description = description;
        this.imagePath = imagePath;
        this.platform = platform;
        this.title = title;
    }

    @Override
    public void onResult(int code) {
        // Only registration result 0 starts a share, and the scene passed on is platform - 1.
        if(code == 0) {
            if(this.mode == 1) {
                // The amount is suitPrice minus cutPrice, divided by 100. For example, 5000 and
                // 3000 give 20. selectedIndex must be a valid index into suits.items.
                String text = "小手一抖，轻松砍掉" + (this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice - this
                        .activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice) / 100 + "元，小宝太给力了";
                this.sharer.share(text, this.description, this.imagePath, this.activity.goodDetail.shareUrl, this.platform - 1);
            } else {
                this.sharer.share(this.title, this.description, this.imagePath, this.activity.goodDetail.shareUrl, this.platform - 1);
            }
        }

    }

    @Override
    public void onShareResult(int code, boolean success, String message) {
        if(this.mode == 2) {
            if(code == 4 && success) {
                this.activity.submitShareResult();
            }
        } else if(this.mode == 1) {
            if(code == 4 && success) {
                Intent intent = new Intent(this.activity, XBOrderInputActivity.class);
                intent.putExtra("Choice", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitId);
                intent.putExtra("ID", this.activity.goodDetail.lid);
                // The order price is cutPrice when it is above 0, otherwise the full suitPrice.
                // For example, a cutPrice of 0 sends suitPrice.
                intent.putExtra("Price", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice > 0 ? this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).cutPrice : this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).suitPrice);
                intent.putExtra("Remain", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).stock);
                intent.putExtra("Time", this.activity.goodDetail.suits.items.get(this.activity.selectedIndex).startDay);
                // The whole suits list goes along, so the order screen receives all dates, not
                // only the chosen one.
                intent.putExtra("DateList", this.activity.goodDetail.suits);
                this.activity.StartActivity(intent);
            }
        }

    }
}
