/*
 * Shared constants: string keys that name collect and download categories, and int codes that say
 * how the home page is opened or where a click leads.
 */
package com.elrilin.fairy.base;

/**
 * 常量：收藏/下载分类与首页点击跳转类型
 */
public class BaseType {

    public static final String COLLECT_TYPE_ACADEMY = "academy";
    public static final String COLLECT_TYPE_MATIN_BOOKS = "matin_books";
    public static final String COLLECT_TYPE_RADIO = "radio";
    public static final String COLLECT_TYPE_TODAY_BOOKS = "today_books";

    //注册成功后打开首页
    public static final int HOME_OPEB_TYPE_RESGIT = 0;

    public static final int INTENT_TYPE_RADIO_VIP = 1;
    public static final int INTENT_TYPE_RADIO = 2;
    public static final int INTENT_TYPE_ANGLE = 3;
    public static final int INTENT_TYPE_RADIO_VIP_BTN = 13;
}
