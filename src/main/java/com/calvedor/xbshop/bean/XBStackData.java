package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 11; it must stay distinct from the other XBTypedData codes.
 */
public class XBStackData extends XBTypedData  {

    public ArrayList<CollectBean> items = new ArrayList<CollectBean>();

    public XBStackData()
    {
        type = 11;
    }

}
