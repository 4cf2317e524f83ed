/*
 * Message record that MessageAdapter reads for title, body, read state and addTime in ms.
 */
package com.calvedor.xbshop.bean;

/**
 * A fresh instance is unread, with empty strings and addTime 0.
 */
public class XBMessageData {

    public String title = "";
    public String id = "";
    public String body = "";
    public boolean read = false;
    public long addTime = 0;

}
