/*
 * Fills the product detail screen from the detail response. ResponseParser.parseProductDetail
 * writes into a fresh goodDetail and the shared favoriteState, and an empty returned message means
 * success. The callback then loads banners, prices, date, ratings and stock, enables or disables
 * buying, and builds the specs and option list. contentSwitcher child 0 shows the content, child 1
 * a network failure and child 2 a parse error with its message toasted.
 */
package com.calvedor.xbshop.activity;

import org.apache.http.Header;

import android.view.View;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.api.ResponseParser;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.config.Defaults;

class GoodDetailInfoCallback implements RequestCallback {
    final XBGoodDetailActivity activity;

    GoodDetailInfoCallback(XBGoodDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode) {
        this.activity.contentSwitcher.showChild(1);
    }

    @Override
    public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
        // A new CollectBean replaces the old one before parsing, so after a failed parse
        // goodDetail holds whatever the parser left in the new object, not the previous product.
        this.activity.goodDetail = new CollectBean();
        String message = ResponseParser.parseProductDetail(content, this.activity.goodDetail, this.activity.favoriteState);
        if(message.equals("")) {
            this.activity.pageItems.clear();
            // Banners replace the previous pager items rather than adding to them, and the adapter
            // is told before auto-scroll starts.
            this.activity.pageItems.addAll(this.activity.goodDetail.banners);
            this.activity.adapter.notifyDataSetChanged();
            // Banner auto-scroll is 5 s when Defaults.debugMode is 1, and 15 s otherwise.
            if(Defaults.debugMode == 1) {
                this.activity.pageControl.startAutoFlow(5000);
            } else {
                this.activity.pageControl.startAutoFlow(15000);
            }

            this.activity.nameText.setText(this.activity.goodDetail.name);
            // Prices are stored in cents
            this.activity.salePriceText.setText(JKConvert.toString(this.activity.goodDetail.linePrice / 100));
            this.activity.marketPriceText.setText(JKConvert.toString(this.activity.goodDetail.storePrice / 100));
            StringBuilder sb = new StringBuilder(String.valueOf(DateUtils.formatDate(true, this.activity.goodDetail.startDay)));
            sb.append("  ");
            // substring(0, 5) keeps the first five characters of the time text, such as 08:30 from
            // 08:30:00, and throws if that text is shorter.
            sb.append(DateUtils.formatTimeOfDay(this.activity.goodDetail.startDay).substring(0, 5));
            this.activity.dateText.setText(sb.toString());
            this.activity.departureText.setText(this.activity.goodDetail.startCity + "出发:" + this.activity.goodDetail.supplierName);
            this.activity.commentCountText.setText("累计" + this.activity.goodDetail.orderNum + "人出游，共" + this.activity.goodDetail.commentNum + "条评论");
            // A zero good rate hides commentLayout and shows a placeholder at the smaller text
            // size.
            if(this.activity.goodDetail.score == 0) {
                this.activity.ratingText.setText("暂无评论");
                this.activity.ratingText.setTextSize(17.0f);
                this.activity.commentLayout.setVisibility(View.GONE);
            } else {
                this.activity.commentLayout.setVisibility(View.VISIBLE);
                this.activity.ratingText.setText(this.activity.goodDetail.score + "%");
                this.activity.ratingText.setTextSize(20.0f);
            }

            // Sum the remaining stock over all dates
            this.activity.totalStock = 0;
            // totalStock holds the stock total here. It starts at 0, so a product with no dates
            // counts as sold out.
            for(int i = 0; i < this.activity.goodDetail.suits.items.size(); ++i) {
                // For example, stocks of 3, 0 and 5 give a total of 8.
                this.activity.totalStock += this.activity.goodDetail.suits.items.get(i).stock;
            }

            this.activity.goodDetail.totalRemain = this.activity.totalStock;
            this.activity.stockText.setText(JKConvert.toString(this.activity.totalStock));
            // With no stock, buyButton is disabled, priceSwitcher shows child 1 and
            // detailLayout is hidden.
            if(this.activity.totalStock == 0) {
                this.activity.buyButton.setEnabled(false);
                this.activity.priceSwitcher.setDisplayedChild(1);
                this.activity.detailLayout.setVisibility(View.GONE);
            } else {
                this.activity.buyButton.setEnabled(true);
                this.activity.priceSwitcher.setDisplayedChild(0);
                this.activity.detailLayout.setVisibility(View.VISIBLE);
            }

            // These run only after goodDetail is fully filled, and contentSwitcher switches to the
            // content only once everything is set.
            this.activity.showSpecs(this.activity.goodDetail.introduction);
            this.activity.buildOptionList();
            this.activity.updateFavoriteIcon();
            this.activity.contentSwitcher.showChild(0);
        } else {
            this.activity.contentSwitcher.showChild(2);
            ToastHelper.showToast(message, 1);
        }

    }
}
