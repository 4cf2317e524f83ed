/*
 * Home module with a title and a list of GoodsItem products; the constructor sets type 9.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 9; it can be distinguished from XBTravelData only through this code.
 */
public class XBFineGoodsData extends XBTypedData {

    public ArrayList<GoodsItem> products = new ArrayList<GoodsItem>();
    public String title = "";

    public XBFineGoodsData()
    {
        type = 9;
    }

}
