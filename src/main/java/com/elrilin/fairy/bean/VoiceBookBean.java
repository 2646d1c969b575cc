/*
 * Course detail with only getters and no constructor arguments, so every field keeps 0 or null
 * unless a reflection-based parser fills it. It repeats the seven fields of Music and adds a show
 * time, periods, content, and counts and flags for love, collection, download and VIP.
 */
package com.elrilin.fairy.bean;

/**
 * 课程详情 (index/detail 的 data)
 */
public class VoiceBookBean {

    private int id;
    private String cate;
    private String title;
    private String cover;
    private String audio;
    private long free_time;
    private int isbuy;
    /**
     * A long like free_time; the code gives neither of them a unit.
     */
    private long show_time;
    private String periods;
    private String content;
    private int islove;
    private int collection;
    private int love;
    private int download;
    private int isvip;

    public int getId() {
        return id;
    }

    public String getCate() {
        return cate;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAudio() {
        return audio;
    }

    public long getFree_time() {
        return free_time;
    }

    public int getIsbuy() {
        return isbuy;
    }

    public long getShow_time() {
        return show_time;
    }

    public String getPeriods() {
        return periods;
    }

    public String getContent() {
        return content;
    }

    public int getIslove() {
        return islove;
    }

    public int getCollection() {
        return collection;
    }

    public int getLove() {
        return love;
    }

    public int getDownload() {
        return download;
    }

    public int getIsvip() {
        return isvip;
    }
}
