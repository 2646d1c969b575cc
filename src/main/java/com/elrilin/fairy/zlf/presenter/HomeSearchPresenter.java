/*
 * Runs keyword searches against one of four endpoints, chosen by the type the view passes, and
 * returns every result through one view callback. SUCCESS delivers the converted list, and NO_DATA
 * delivers an empty one. A failed request calls onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.HomeSearchListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.SearchContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class HomeSearchPresenter implements SearchContract.SearchRequestCallback, ApiClient.ApiCallback {

    private SearchContract.HomeSearchLoadCallback view;

    public HomeSearchPresenter(SearchContract.HomeSearchLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        // type is not checked here, so results from all four search endpoints reach
        // onHomeSearchLoaded in the same way.
        if (baseEntity.code == ApiCode.SUCCESS) {
            HomeSearchListEntity entity = AppUtils.convertObject(HomeSearchListEntity.class, baseEntity.data);
            view.onHomeSearchLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            view.onHomeSearchLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void onSearchRequested(String key, int no, int type) {
        // 0 calls searchAcademy, 1 searchMatin, 2 searchAngel and 3 searchRadio, each passing the
        // same value on as its tag. Any other type sends no request, so the view gets no callback.
        switch (type) {
            case 0:
                // For example, onSearchRequested("tea", 1, 0) requests
                // Academy/search?key=tea&no=1.
                ApiClient.request(ApiClient.getApi().searchAcademy(key, no), this, 0);
                break;
            case 1:
                ApiClient.request(ApiClient.getApi().searchMatin(key, no), this, 1);
                break;
            case 2:
                ApiClient.request(ApiClient.getApi().searchAngel(key, no), this, 2);
                break;
            case 3:
                ApiClient.request(ApiClient.getApi().searchRadio(key, no), this, 3);
                break;
        }
    }
}
