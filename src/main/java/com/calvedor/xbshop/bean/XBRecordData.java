/*
 * Typed data with type code 7 that carries a title and a list of ActivityItem entries, both empty
 * at first.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

public class XBRecordData extends XBTypedData {

    public ArrayList<ActivityItem> items = new ArrayList<ActivityItem>();
    public String title = "";

    public XBRecordData()
    {
        type = 7;
    }

}
