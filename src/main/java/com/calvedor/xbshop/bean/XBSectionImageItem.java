package com.calvedor.xbshop.bean;

/**
 * Type 2; both the URL and the caption default to empty strings.
 */
public class XBSectionImageItem extends XBSectionBase {

    public String imageUrl = "";
    public String caption = "";

    public XBSectionImageItem()
    {
        type = 2;
    }

}
