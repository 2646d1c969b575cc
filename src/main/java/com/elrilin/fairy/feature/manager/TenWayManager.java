/*
 * Holds one TenWayBean list for the whole process behind a singleton that is created on first use.
 * One screen can store the list with setTenWays and another can read it with getTenWays. The list
 * is null until it is set.
 */
package com.elrilin.fairy.feature.manager;

import com.elrilin.fairy.ui.fairyhome.model.bean.TenWayBean;

import java.util.List;

public class TenWayManager {

    private static TenWayManager instance;
    private List<TenWayBean> tenWays;

    public static TenWayManager getInstance() {
        if (instance == null) {
            instance = new TenWayManager();
        }
        return instance;
    }

    public List<TenWayBean> getTenWays() {
        // Returns the same list object that was set, not a copy.
        return tenWays;
    }

    public void setTenWays(List<TenWayBean> tenWays) {
        this.tenWays = tenWays;
    }

}
