package com.calvedor.xbshop.bean;

/**
 * All text fields default to empty strings, and groupId defaults to 0.
 */
public class XBAreaItem {

    public String cityName = "";
    public String cityCode = "";
    public String group = "";
    public int groupId = 0;

}
