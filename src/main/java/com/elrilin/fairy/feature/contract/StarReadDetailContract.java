/*
 * Requests one star read by id and page number; the load callback gets the StarReadDetailEntity or
 * a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.StarReadDetailEntity;

public class StarReadDetailContract {

    public interface StarReadDetailLoadCallback {
        void onStarReadDetailLoaded(StarReadDetailEntity detail);
        void onLoadError();
    }

    public interface StarReadDetailActionCallback {
        void loadStarRead(int id, int no);
    }

}
