/*
 * One mutable int that starts at 0 and has no bounds or checks.
 */
package com.calvedor.xbshop.bean;

public class XBCounter {

    public int value = 0;

}
