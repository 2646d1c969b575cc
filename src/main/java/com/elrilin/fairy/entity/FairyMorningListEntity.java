/*
 * Holds the morning lessons in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 仙女晨课列表（Matin/index）
 */
public class FairyMorningListEntity {
    public ArrayList<FairyMorningEntity> list;
}
