/*
 * Holds the radio episodes in one list field.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 时尚电台列表（Radio/index）
 */
public class FashionStationListEntity {
    public ArrayList<FashionStationEntity> list;
}
