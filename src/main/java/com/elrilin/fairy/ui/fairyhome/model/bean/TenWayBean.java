/*
 * Immutable home-scene entry: the constructor fixes icon, label and id, and the getters only read
 * them back.
 */
package com.elrilin.fairy.ui.fairyhome.model.bean;

/**
 * 首页十个场景中的一个：图标、名称和场景id
 */
public class TenWayBean {

    /**
     * An int value rather than an image address string.
     */
    private int icon;
    private String way;
    private int id;

    public TenWayBean(int icon, String way, int id) {
        this.icon = icon;
        this.way = way;
        this.id = id;
    }

    public int getIcon() {
        return icon;
    }

    public String getWay() {
        return way;
    }

    public int getId() {
        return id;
    }
}
