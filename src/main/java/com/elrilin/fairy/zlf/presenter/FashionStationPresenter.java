/*
 * Loads pages of the Radio index for the view through getRadioIndex. SUCCESS passes the converted
 * list to onStationListLoaded, and NO_DATA passes an empty list to the same callback. A failed
 * request calls onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.FashionStationListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.FashionStationContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class FashionStationPresenter implements FashionStationContract.FashionStationActionCallback, ApiClient.ApiCallback {

    private FashionStationContract.FashionStationLoadCallback view;

    public FashionStationPresenter(FashionStationContract.FashionStationLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // convertObject turns the Object-typed data into a FashionStationListEntity, whose
            // list field is what the view receives.
            FashionStationListEntity entity = AppUtils.convertObject(FashionStationListEntity.class, baseEntity.data);
            view.onStationListLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            // The same callback as a successful page, with a list of size 0 instead of null.
            view.onStationListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadStations(int no) {
        // The page number is sent as no, so loadStations(2) requests Radio/index?no=2.
        ApiClient.request(ApiClient.getApi().getRadioIndex(no), this, 0);
    }
}
