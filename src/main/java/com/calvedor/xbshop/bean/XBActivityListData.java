/*
 * Home module holding ActivityItem entries; the constructor stamps type 4 on every instance.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 4; same item list shape as XBBannerData, but a different code.
 */
public class XBActivityListData extends XBTypedData {

    public ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();

    public XBActivityListData()
    {
        type = 4;
    }
}
