/*
 * Ordered list, empty at first, that can hold any mix of XBSectionBase subclasses.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

public class XBSectionGroup {

    public ArrayList<XBSectionBase> sections = new ArrayList<XBSectionBase>();

}
