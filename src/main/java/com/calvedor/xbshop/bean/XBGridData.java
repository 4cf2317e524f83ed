package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 4; same item list shape as XBBannerData, but a different code.
 */
public class XBGridData extends XBTypedData {

    public ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();

    public XBGridData()
    {
        type = 4;
    }
}
