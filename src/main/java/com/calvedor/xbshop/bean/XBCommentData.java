/*
 * Plain comment record: a score, the text, the author's nickname, two string lists and an addTime.
 */
package com.calvedor.xbshop.bean;

import java.util.ArrayList;

/**
 * Every field has a non-null default, so an empty instance is usable.
 */
public class XBCommentData {

    public int score = 0;
    public String id = "";
    public String content = "";
    public String nickname = "";
    /**
     * thumbs and pictures are separate lists, and nothing here keeps them the same length.
     */
    public ArrayList<String> thumbs = new ArrayList<String>();
    public ArrayList<String> pictures = new ArrayList<String>();
    public long addTime = 0;

}
