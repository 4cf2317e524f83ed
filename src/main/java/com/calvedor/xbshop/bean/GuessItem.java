/*
 * Plain holder for one entry of ActivityBean.items. Strings start empty, price at 0 and login at
 * false.
 */
package com.calvedor.xbshop.bean;

/**
 * One item of the home module of type 6 (ActivityBean); price in fen.
 */
public class GuessItem {

    public String url = "";
    public String name = "";
    public String id = "";
    public String link = "";
    public String icon = "";
    public String shareLink = "";
    public String description = "";
    public String gnum = "";
    public int price = 0;
    public boolean login = false;

}
