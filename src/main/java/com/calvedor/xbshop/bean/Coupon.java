/*
 * Plain coupon record. A fresh instance has status 0 (not received), empty strings and all times
 * at 0.
 */
package com.calvedor.xbshop.bean;

/**
 * status: 0 not received, 1 received, 2 used. worth is shown as the server sends it; times in ms.
 */
public class Coupon {

    public String id = "";
    public String url = "";
    public int type = 0;
    public String activityId = "";
    /**
     * Kept as a String, so nothing here parses it as a number.
     */
    public String worth = "";
    public String name = "";
    public String content = "";
    public String numbers = "";
    public int status = 0;
    public long addTime = 0;
    public long usedTime = 0;
    public long startTime = 0;
    public long expireTime = 0;

}
