/*
 * Plain data holder: every string starts empty and both prices start at 0, so no field is null.
 */
package com.calvedor.xbshop.bean;

/**
 * One image of a home category module (type 1) or of a product's picture list; prices in fen.
 */
public class Banner {

    public String url = "";
    public String name = "";
    public String lid = "";
    public int linePrice = 0;
    public int storePrice = 0;

}
