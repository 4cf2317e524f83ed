/*
 * Ordered list, empty at first, that can mix any XBTypedData subclasses in one sequence.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

public class XBTypedDataList {

    public ArrayList<XBTypedData> items = new ArrayList<XBTypedData>();

}
