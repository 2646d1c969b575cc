/*
 * Launch-screen advert whose only field, img, stays null unless it is filled.
 */
package com.elrilin.fairy.entity;

/**
 * 启动页广告
 */
public class AdvertEntity {

    public String img;
}
