/*
 * Requests a page of scene books for a scene number; the load callback gets the SceneBookEntity
 * list or a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.SceneBookEntity;

import java.util.ArrayList;

public class SceneBookContract {

    public interface SceneBookLoadCallback {
        void onSceneBookLoaded(ArrayList<SceneBookEntity> items);
        void onLoadError();
    }

    public interface SceneBookActionCallback {
        void loadSceneBooks(int scene, int no);
    }

}
