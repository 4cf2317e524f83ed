package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 8; each XBTypedData subclass sets a code no other subclass uses.
 */
public class XBMixedData extends XBTypedData {

    public ArrayList<GoodsItem> items = new ArrayList<GoodsItem>();
    public String title = "";

    public XBMixedData()
    {
        type = 8;
    }

}
