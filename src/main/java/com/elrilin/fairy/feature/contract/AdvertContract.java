/*
 * Pairs a request to load an advert with a callback that gets the loaded AdvertEntity or a load
 * error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.AdvertEntity;

public class AdvertContract {

    public interface AdvertLoadCallback {
        void onAdvertLoaded(AdvertEntity advert);
        void onLoadError();
    }

    public interface AdvertActionCallback {
        void loadAdvert();
    }

}
