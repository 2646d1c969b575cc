/*
 * A tag that holds only its title, which the constructor sets.
 */
package com.elrilin.fairy.entity;

/**
 * 搜索标签
 */
public class SearchTagEntity {

    public String title;

    public SearchTagEntity(String title) {
        this.title = title;
    }
}
