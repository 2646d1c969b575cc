/*
 * Holds the star entries in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 星语文库明星列表（Read/index，Read/search）
 */
public class StarReadListEntity {
    public ArrayList<StarReadItemEntity> list;
}
