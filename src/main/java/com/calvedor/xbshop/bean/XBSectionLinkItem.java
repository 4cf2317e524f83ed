/*
 * Section entry carrying a name and a url, tagged with type 2 by its constructor.
 */
package com.calvedor.xbshop.bean;

/**
 * Type 2; both the URL and the name default to empty strings.
 */
public class XBSectionLinkItem extends XBSectionBase {

    public String name = "";
    public String url = "";

    public XBSectionLinkItem()
    {
        type = 2;
    }

}
