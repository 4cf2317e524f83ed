package com.calvedor.xbshop.bean;

/**
 * A fresh instance is disabled, with empty strings and timestamp 0.
 */
public class XBShareInfo {

    public String title = "";
    public String content = "";
    public String url = "";
    public boolean enabled = false;
    public long timestamp = 0;

}
