/*
 * Loads one page of the "today angle" list through ApiClient and reports it to the list view. A
 * SUCCESS response is converted into a list and NO_DATA becomes an empty list. A request failure
 * goes to onLoadError. Only request id 0 is ever sent, so the id is not checked.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.TodayAngleListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.TodayAngleContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class TodayAngleListPresenter implements TodayAngleContract.TodayAngleActionCallback, ApiClient.ApiCallback{
    private TodayAngleContract.TodayAngleLoadCallback view;

    public TodayAngleListPresenter(TodayAngleContract.TodayAngleLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> response, int requestId) {
        // NO_DATA gives an empty list, but other non-SUCCESS codes produce no callback, so the
        // view's refresh state is left unchanged.
        if (response.code == ApiCode.SUCCESS){
            TodayAngleListEntity entity = AppUtils.convertObject(TodayAngleListEntity.class, response.data);
            view.onTodayAnglesLoaded(entity.list);
        }else if (response.code == ApiCode.NO_DATA){
            view.onTodayAnglesLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        // requestId is ignored because this presenter issues only the single request kind tagged
        // 0.
        view.onLoadError();
    }

    @Override
    public void loadTodayAngles(int pageNum) {
        // pageNum is passed straight to the API, and the reply arrives asynchronously in onSuccess
        // or onFailure.
        ApiClient.request(ApiClient.getApi().getAngelIndex(pageNum), this, 0);
    }
}
