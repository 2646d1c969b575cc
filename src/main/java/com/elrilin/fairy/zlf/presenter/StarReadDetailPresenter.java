/*
 * Loads one Read/star entry for the detail view. Only a SUCCESS reply is parsed and delivered.
 * NO_DATA and any other code call nothing on the view, while a failed request calls onLoadError.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.StarReadDetailEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.StarReadDetailContract;
import com.google.gson.Gson;

public class StarReadDetailPresenter implements StarReadDetailContract.StarReadDetailActionCallback, ApiClient.ApiCallback {

    private StarReadDetailContract.StarReadDetailLoadCallback view;

    public StarReadDetailPresenter(StarReadDetailContract.StarReadDetailLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // A Gson round trip converts the Object-typed data into a StarReadDetailEntity.
            Gson gson = new Gson();
            StarReadDetailEntity entity = gson.fromJson(gson.toJson(baseEntity.data), StarReadDetailEntity.class);
            view.onStarReadDetailLoaded(entity);
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadStarRead(int id, int no) {
        // Both id and no go out as query values, e.g. loadStarRead(7, 2) requests
        // Read/star?id=7&no=2.
        ApiClient.request(ApiClient.getApi().getStarRead(id, no), this, 0);
    }
}
