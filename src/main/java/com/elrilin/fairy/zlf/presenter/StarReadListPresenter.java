/*
 * Loads pages of the Read index for the list view through getReadIndex. SUCCESS passes the
 * converted list to onStarReadListLoaded, and NO_DATA passes an empty list to the same callback. A
 * failed request calls onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.StarReadListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.StarReadContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class StarReadListPresenter implements StarReadContract.StarReadActionCallback, ApiClient.ApiCallback {

    private StarReadContract.StarReadLoadCallback view;

    public StarReadListPresenter(StarReadContract.StarReadLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // convertObject turns the Object-typed data into a StarReadListEntity, whose list
            // field is what the view receives.
            StarReadListEntity entity = AppUtils.convertObject(StarReadListEntity.class, baseEntity.data);
            view.onStarReadListLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            // An empty list tells the view this page has no entries, rather than leaving it
            // waiting with no callback.
            view.onStarReadListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadStarReads(int no) {
        // The page number is sent as no, e.g. loadStarReads(1) requests Read/index?no=1.
        ApiClient.request(ApiClient.getApi().getReadIndex(no), this, 0);
    }
}
