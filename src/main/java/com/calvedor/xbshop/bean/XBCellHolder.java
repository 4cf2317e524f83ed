/*
 * Pairs a contact id with three text views and an image view; all views stay null until assigned.
 */
package com.calvedor.xbshop.bean;

import android.widget.TextView;

import com.DalbeTo.Control.JKImageView;

public class XBCellHolder {

    public String contactId = "";
    public TextView titleView = null;
    public TextView subtitleView = null;
    public TextView detailView = null;
    public JKImageView imageView = null;

}
