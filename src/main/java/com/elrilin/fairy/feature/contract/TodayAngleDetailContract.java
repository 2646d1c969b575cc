/*
 * Requests one TodayAngleEntity by id; the load callback gets that entity or a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.TodayAngleEntity;

public class TodayAngleDetailContract {

    public interface TodayAngleDetailLoadCallback {
        void onTodayAngleLoaded(TodayAngleEntity angle);
        void onLoadError();
    }

    public interface TodayAngleDetailActionCallback {
        void loadTodayAngle(int id);
    }

}
