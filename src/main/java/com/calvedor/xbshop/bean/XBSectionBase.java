/*
 * Abstract base that gives sections an int type code, which stays 0 unless a subclass constructor
 * sets it.
 */
package com.calvedor.xbshop.bean;

public abstract class XBSectionBase {

    public int type = 0;

}
