/*
 * Holds search results as a list of HomeSearchEntity.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 游宇宙搜索结果列表（Academy/search，Matin/search，Angel/search，Radio/search）
 */
public class HomeSearchListEntity {
    public ArrayList<HomeSearchEntity> list;
}
