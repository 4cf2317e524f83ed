/*
 * Plain holder for one person's contact and identity fields. Order uses one as its contacts and a
 * list of them as tourists.
 */
package com.calvedor.xbshop.bean;

/**
 * A contact or traveller. contactId stays null until the server has given one, so a save without
 * it adds a new contact; every other field defaults to an empty string.
 */
public class ContactBean {

    public String contactId = null;
    public String name = "";
    public String mobile = "";
    public String email = "";
    public String idCard = "";
    public String passport = "";

}
