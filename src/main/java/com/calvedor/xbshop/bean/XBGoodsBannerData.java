/*
 * Home module holding a list of Banner items; every instance carries type 1.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 1; its items are Banner objects, not ActivityItem.
 */
public class XBGoodsBannerData extends XBTypedData {

    public ArrayList<Banner> items = new ArrayList<Banner>();

    public XBGoodsBannerData()
    {
        type = 1;
    }
}
