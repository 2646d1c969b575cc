/*
 * Requests a page of TodayAngleEntity items by number; the load callback gets that page's list or
 * a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.TodayAngleEntity;

import java.util.ArrayList;

public class TodayAngleContract {

    public interface TodayAngleLoadCallback {
        void onTodayAnglesLoaded(ArrayList<TodayAngleEntity> items);
        void onLoadError();
    }

    public interface TodayAngleActionCallback {
        void loadTodayAngles(int no);
    }

}
