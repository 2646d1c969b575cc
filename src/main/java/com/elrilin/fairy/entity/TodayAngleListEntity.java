/*
 * Holds the angel entries in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 今日陪伴天使列表（Angel/index）
 */
public class TodayAngleListEntity {
    public ArrayList<TodayAngleEntity> list;
}
