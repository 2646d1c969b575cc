/*
 * Wraps the returned book lists in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 书单列表（Books/index）
 */
public class BookListEntity {
    public ArrayList<BookListItemEntity> list;
}
