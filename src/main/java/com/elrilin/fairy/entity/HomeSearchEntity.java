/*
 * Union of the result fields from several searches; any field a reply does not send stays 0 or
 * null.
 */
package com.elrilin.fairy.entity;

/**
 * 一条搜索结果；四个搜索接口共用，各自只填自己的字段
 */
public class HomeSearchEntity {
    public int id;
    public String cover;
    public String title;
    public String info1;
    public int type;
    public String audio;
    public String photo;
    public String name;
    public String tit1;
    public String tit2;
    public String periods;
}
