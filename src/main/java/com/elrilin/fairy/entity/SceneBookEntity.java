/*
 * One scene book's id, cover, title, info text and audio URL.
 */
package com.elrilin.fairy.entity;

/**
 * 场景书库中的一本书
 */
public class SceneBookEntity {
    public int id;
    public String cover;
    public String title;
    public String info2;
    public String audio;
}
