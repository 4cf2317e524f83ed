package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Every field has a non-null default, so an empty instance is usable.
 */
public class XBDetailData {

    public int level = 0;
    public String name = "";
    public String code = "";
    public String remark = "";
    public ArrayList<String> names = new ArrayList<String>();
    public ArrayList<String> values = new ArrayList<String>();
    public long time = 0;

}
