/*
 * Plain order record with nested contact holders. All strings start empty and all numbers at 0.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * An order; money in fen, times in ms. isDing 1 is a deposit order (dingJin now, endPrice later).
 * contacts and tourists are never null.
 */
public class Order {

    public String orderSn = "";
    public String lid = "";
    public String lineName = "";
    public int price = 0;
    public int adultNum = 0;
    public long useDate = 0;
    public long addTime = 0;
    public ContactBean contacts = new ContactBean();
    /**
     * Starts as an empty list. touristsStatus is a separate flag and is not derived from what the
     * list holds.
     */
    public ArrayList<ContactBean> tourists = new ArrayList<ContactBean>();
    public boolean touristsStatus = false;
    public String startCity = "";
    public String supplierName = "";
    public String supplierMobile = "";
    public int isDing = 0;
    public int dingJin = 0;
    public int endPrice = 0;
    public int cutPrice = 0;
    public int cutStatus = 0;
    public int status = 0;
    public int type = 0;
    public String description = "";
    public String url = "";
    public String shareUrl = "";
    public boolean comment = false;

}
