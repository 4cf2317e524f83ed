/*
 * Typed data with type code 5 that holds a list of XBLinkData entries, empty at first.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

public class XBLinkListData extends XBTypedData {

    public ArrayList<XBLinkData> links = new ArrayList<XBLinkData>();

    public XBLinkListData()
    {
        type = 5;
    }

}
