/*
 * Plain field holder for one activity entry. Strings start empty, status at 0 and login at false,
 * so a fresh instance is an activity that is not yet open and needs no login.
 */
package com.calvedor.xbshop.bean;

/**
 * One activity of the home modules of type 3, 4 and 7. status 0 means not open yet; login means
 * the activity needs a logged-in user.
 */
public class ActivityItem {

    public String url = "";
    public String name = "";
    public String description = "";
    public String id = "";
    public String link = "";
    public String shareUrl = "";
    public String icon = "";
    public int status = 0;
    public boolean login = false;

}
