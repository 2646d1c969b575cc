/*
 * Holds the cards in one list field of FairyCardEntity items.
 */
package com.elrilin.fairy.entity;

import java.util.ArrayList;

/**
 * 仙女集卡列表（Card/detail）
 */
public class FairyCardListEntity {
    public ArrayList<FairyCardEntity> list;
}
