package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 3; it shares its item type with XBActivityListData and XBRecordData.
 */
public class XBBannerData extends XBTypedData {

    public ArrayList<ActivityItem> items = new ArrayList<>();

    public XBBannerData()
    {
        type = 3;
    }
}
