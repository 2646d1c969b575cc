/*
 * Requests a page of FashionStationEntity items by number; the load callback gets that page's list
 * or is told the load failed.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.FashionStationEntity;

import java.util.ArrayList;

public class FashionStationContract {

    public interface FashionStationLoadCallback {
        void onStationListLoaded(ArrayList<FashionStationEntity> stations);
        void onLoadError();
    }

    public interface FashionStationActionCallback {
        void loadStations(int no);
    }

}
