/*
 * Activity module data holding its GuessItem list; every field starts non-null.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Type code 6; the module carries its own link, activity id and share data besides its items.
 */
public class ActivityBean extends XBTypedData {

    public String moreLink = "";
    public String activityId = "";
    public String description = "";
    public String icon = "";
    public String shareLink = "";
    public ArrayList<GuessItem> items = new ArrayList<GuessItem>();

    public ActivityBean()
    {
        // Set here, so every instance carries its code without the caller setting it.
        type = 6;
    }

}
