/*
 * Loads pages of books for one scene through getSceneBooks. SUCCESS passes the converted list to
 * onSceneBookLoaded, and NO_DATA passes an empty list to the same callback. A failed request calls
 * onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.SceneBookListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.SceneBookContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class SceneBookPresenter implements SceneBookContract.SceneBookActionCallback, ApiClient.ApiCallback {

    private SceneBookContract.SceneBookLoadCallback view;

    public SceneBookPresenter(SceneBookContract.SceneBookLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // convertObject turns the Object-typed data into a SceneBookListEntity so its list can
            // be handed to the view.
            SceneBookListEntity entity = AppUtils.convertObject(SceneBookListEntity.class, baseEntity.data);
            view.onSceneBookLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            // A page with no data still reaches the view, as a list of size 0.
            view.onSceneBookLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadSceneBooks(int scene, int no) {
        // Scene and page are both sent, so loadSceneBooks(1, 2) requests
        // Academy/sceneBooks?scene=1&no=2.
        ApiClient.request(ApiClient.getApi().getSceneBooks(scene, no), this, 0);
    }
}
