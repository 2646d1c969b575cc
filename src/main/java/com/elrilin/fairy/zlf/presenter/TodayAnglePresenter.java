/*
 * Fetches the details of a single "today angle" by id and gives the view either the parsed entity
 * or a load error. The reply comes back through the ApiClient callbacks on this object.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.TodayAngleEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.TodayAngleDetailContract;
import com.google.gson.Gson;

public class TodayAnglePresenter implements TodayAngleDetailContract.TodayAngleDetailActionCallback, ApiClient.ApiCallback{
    private TodayAngleDetailContract.TodayAngleDetailLoadCallback view;

    public TodayAnglePresenter(TodayAngleDetailContract.TodayAngleDetailLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> response, int requestId) {
        // Every non-SUCCESS code, including NO_DATA, is reported as a load error, the same as a
        // network failure.
        if (response.code == ApiCode.SUCCESS){
            // Writing the untyped response data back to JSON and parsing it as TodayAngleEntity
            // converts the payload into the typed entity.
            Gson gson = new Gson();
            TodayAngleEntity entity = gson.fromJson(gson.toJson(response.data), TodayAngleEntity.class);
            view.onTodayAngleLoaded(entity);
        }else {
            view.onLoadError();
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        view.onLoadError();
    }

    @Override
    public void loadTodayAngle(int id) {
        // The id selects the entry to fetch. Request id 0 is not checked in the callbacks.
        ApiClient.request(ApiClient.getApi().getAngelBooks(id), this, 0);
    }
}
