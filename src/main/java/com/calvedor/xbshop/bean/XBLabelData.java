package com.calvedor.xbshop.bean;

/**
 * Three string fields, each defaulting to empty rather than null.
 */
public class XBLabelData {

    public String text = "";
    public String value = "";
    public String hint = "";

}
