/*
 * Requests a page of star reads by number; the load callback gets that page's StarReadItemEntity
 * list or a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.StarReadItemEntity;

import java.util.ArrayList;

public class StarReadContract {

    public interface StarReadLoadCallback {
        void onStarReadListLoaded(ArrayList<StarReadItemEntity> list);
        void onLoadError();
    }

    public interface StarReadActionCallback {
        void loadStarReads(int no);
    }

}
