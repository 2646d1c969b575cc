/*
 * A titled group of search tags, such as hot or history searches.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 一组搜索标签（热门搜索 / 历史搜索）
 */
public class HotSearchEntity {

    public String title;
    public ArrayList<SearchTagEntity> list;
}
