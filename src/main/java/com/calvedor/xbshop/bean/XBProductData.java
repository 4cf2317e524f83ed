package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 10; same fields as XBCollectData, told apart only by type.
 */
public class XBProductData extends XBTypedData {

    public ArrayList<GoodsItem> products = new ArrayList<GoodsItem>();
    public String title = "";

    public XBProductData()
    {
        type = 10;
    }

}
