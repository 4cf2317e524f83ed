/*
 * Public field holder whose fields all start non-null. GoodsListAdapter reads its url, name,
 * linePrice, storePrice and startDay.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * A line (product) of the lists, the home modules and the detail page; prices in fen, days in ms.
 * status 0 means off sale. The lists are never null.
 */
public class CollectBean {

    public String lid = "";
    public String name = "";
    public String url = "";
    /**
     * GoodsListAdapter shows linePrice / 100 as the price and storePrice / 100 as the
     * struck-through original.
     */
    public int linePrice = 0;
    public int storePrice = 0;
    public int type = 0;
    public int status = 0;
    public long startDay = 0;
    public long endDay = 0;
    public String supplierName = "";
    public String supplierMobile = "";
    public String startCity = "";
    public String sharePic = "";
    public String shareUrl = "";
    public int orderNum = 0;
    public int commentNum = 0;
    public int score = 0;
    public ArrayList<Banner> banners = new ArrayList<Banner>();
    /**
     * The nested holders start as empty instances, so their contents can be read without a null
     * check.
     */
    public XBSectionGroup introduction = new XBSectionGroup();
    /**
     * Parcelable list of XBDateData suits, which can be passed on whole.
     */
    public XBChoicePackageListData suits = new XBChoicePackageListData();
    public int totalRemain = 0;

}
