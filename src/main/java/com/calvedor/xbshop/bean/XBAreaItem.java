package com.calvedor.xbshop.bean;

/**
 * All text fields default to empty strings, and level defaults to 0.
 */
public class XBAreaItem {

    public String code = "";
    public String name = "";
    public String parentCode = "";
    public int level = 0;

}
