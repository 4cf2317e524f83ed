package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * adultNum starts at 1, not 0; totalPrice has no initializer, so it starts at 0.
 */
public class XBOrderData {

    public String suitId = "";
    public String lineId = "";
    public int adultNum = 1;
    public int cutPrice = 0;
    public int isDing = 0;
    public int totalPrice;
    public ContactBean contacts = new ContactBean();
    public ArrayList<XBCellHolder> tourists = new ArrayList<XBCellHolder>();

}
