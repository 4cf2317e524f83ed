/*
 * Plain holder listed by XBParcelMailData, XBFineGoodsData and XBTravelData; no field starts null.
 */
package com.calvedor.xbshop.bean;

/**
 * One goods entry of the home modules of type 8, 9 and 10; prices in fen.
 */
public class GoodsItem {

    public String url = "";
    public String name = "";
    public String id = "";
    public String link = "";
    public int price = 0;
    public int orgPrice = 0;

}
