package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 9; it can be distinguished from XBProductData only through this code.
 */
public class XBCollectData extends XBTypedData {

    public ArrayList<GoodsItem> products = new ArrayList<GoodsItem>();
    public String title = "";

    public XBCollectData()
    {
        type = 9;
    }

}
