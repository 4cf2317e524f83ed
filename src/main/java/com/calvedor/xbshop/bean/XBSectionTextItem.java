package com.calvedor.xbshop.bean;

/**
 * Type 1; it must differ from XBSectionLinkItem's type 2.
 */
public class XBSectionTextItem extends XBSectionBase {

    public String text = "";
    public String subtext = "";

    public XBSectionTextItem()
    {
        type = 1;
    }

}
