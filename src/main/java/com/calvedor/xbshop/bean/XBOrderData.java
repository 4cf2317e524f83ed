package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * pageIndex starts at 1, not 0; count has no initializer, so it starts at 0.
 */
public class XBOrderData {

    public String orderId = "";
    public String orderName = "";
    public int pageIndex = 1;
    public int status = 0;
    public int flag = 0;
    public int count;
    public ContactBean summary = new ContactBean();
    public ArrayList<XBCellHolder> cells = new ArrayList<XBCellHolder>();

}
