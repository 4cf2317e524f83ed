/*
 * Home module with a title and GoodsItem entries, stamped with type 8 on construction.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 8; each XBTypedData subclass sets a code no other subclass uses.
 */
public class XBParcelMailData extends XBTypedData {

    public ArrayList<GoodsItem> items = new ArrayList<GoodsItem>();
    public String title = "";

    public XBParcelMailData()
    {
        type = 8;
    }

}
