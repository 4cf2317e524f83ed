/*
 * Home module listing CollectBean lines; each instance is built with type 11.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 11; it must stay distinct from the other XBTypedData codes.
 */
public class XBGoodsListData extends XBTypedData  {

    public ArrayList<CollectBean> items = new ArrayList<CollectBean>();

    public XBGoodsListData()
    {
        type = 11;
    }

}
