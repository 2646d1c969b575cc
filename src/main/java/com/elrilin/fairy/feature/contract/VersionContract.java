/*
 * Pairs a version check request with a callback that gets the VersionEntity; it declares only a
 * success method.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.VersionEntity;

public class VersionContract {

    public interface VersionLoadCallback {
        void onVersionLoaded(VersionEntity version);
    }

    public interface VersionCheckCallback {
        void checkVersion();
    }

}
