/*
 * Holds three empty-by-default views of area data: a flat list of hot cities, item lists under
 * string keys, and city names under int keys.
 */
package com.calvedor.xbshop.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

public class XBAreaIndex {

    public ArrayList<XBAreaItem> hotCities = new ArrayList<XBAreaItem>();
    public HashMap<String,ArrayList<XBAreaItem>> citiesByLetter = new HashMap<>();
    public SparseArray<String> cityNames = new SparseArray<String>();

}
