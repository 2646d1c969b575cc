/*
 * One morning lesson's id, title, type flag, time and audio URL.
 */
package com.elrilin.fairy.entity;

/**
 * 一节仙女晨课，type 为 1 时仅会员可听
 */
public class FairyMorningEntity {
    public int id;
    public String title;
    public int type;
    public long time;
    public String audio;
}
