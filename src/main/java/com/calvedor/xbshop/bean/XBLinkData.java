/*
 * Plain holder of an id, a name and a url.
 */
package com.calvedor.xbshop.bean;

/**
 * Three string fields, each defaulting to empty rather than null.
 */
public class XBLinkData {

    public String id = "";
    public String name = "";
    public String url = "";

}
