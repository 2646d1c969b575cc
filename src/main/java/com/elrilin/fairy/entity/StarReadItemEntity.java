/*
 * One star entry: id, first photo, title and motto.
 */
package com.elrilin.fairy.entity;

/**
 * 星语文库中的一位明星
 */
public class StarReadItemEntity {
    public int id;
    public String photo1;
    public String title;
    public String motto;
}
