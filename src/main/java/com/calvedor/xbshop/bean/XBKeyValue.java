/*
 * Pairs a string key with an int value, defaulting to an empty string and 0.
 */
package com.calvedor.xbshop.bean;

public class XBKeyValue {

    public String key = "";
    public int value = 0;

}
