/*
 * Fetches the advert and passes it to the view only when the reply code is SUCCESS. Any other
 * code, like a failed request, reaches the view as nothing at all.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.AdvertEntity;
import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.AdvertContract;
import com.google.gson.Gson;

/**
 * Requests the advert when its view calls loadAdvert.
 */
public class AdvertPresenter implements AdvertContract.AdvertActionCallback, ApiClient.ApiCallback {

    private AdvertContract.AdvertLoadCallback view;

    public AdvertPresenter(AdvertContract.AdvertLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // data is typed Object, so it is written back to JSON and parsed as AdvertEntity to
            // get typed fields.
            String json = new Gson().toJson(baseEntity.data);
            AdvertEntity entity = new Gson().fromJson(json, AdvertEntity.class);
            view.onAdvertLoaded(entity);
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        //广告加载失败时不做处理
    }

    @Override
    public void loadAdvert() {
        // Tag 0 is arbitrary here: this presenter makes one kind of request, and neither callback
        // reads type.
        ApiClient.request(ApiClient.getApi().getAdvert(), this, 0);
    }

}
