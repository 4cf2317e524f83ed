/*
 * Home module with a title and GoodsItem products, built with type 10.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 10; same fields as XBFineGoodsData, told apart only by type.
 */
public class XBTravelData extends XBTypedData {

    public ArrayList<GoodsItem> products = new ArrayList<GoodsItem>();
    public String title = "";

    public XBTravelData()
    {
        type = 10;
    }

}
