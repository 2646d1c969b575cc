/*
 * A card's id and picture URL, as IFairyCardDialog reads them.
 */
package com.elrilin.fairy.entity;

/**
 * 一张仙女集卡（Card/detail 列表项，Card/getone）
 */
public class FairyCardEntity {
    public int id;
    public String pic;
}
