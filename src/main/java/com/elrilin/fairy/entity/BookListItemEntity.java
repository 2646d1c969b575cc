/*
 * One book list's id, cover, title, item count and introduction.
 */
package com.elrilin.fairy.entity;

/**
 * 书单列表中的一个书单
 */
public class BookListItemEntity {
    public int id;
    public String cover;
    public String title;
    public int num;
    public String introduce;
}
