/*
 * One radio episode's id, title, periods text and audio URL.
 */
package com.elrilin.fairy.entity;

/**
 * 一期时尚电台
 */
public class FashionStationEntity {
    public int id;
    public String title;
    public String periods;
    public String audio;
}
