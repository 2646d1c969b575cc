/*
 * Loads pages of the Matin index for the view. Replies with SUCCESS or NO_DATA both end in
 * onMorningListLoaded, with the converted list or an empty one. A failed request calls
 * onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.FairyMorningListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.FairyMorningContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class FairyMorningPresenter implements FairyMorningContract.FairyMorningActionCallback, ApiClient.ApiCallback {

    private FairyMorningContract.FairyMorningLoadCallback view;

    public FairyMorningPresenter(FairyMorningContract.FairyMorningLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // convertObject turns the Object-typed data into a FairyMorningListEntity so its list
            // can be handed on.
            FairyMorningListEntity entity = AppUtils.convertObject(FairyMorningListEntity.class, baseEntity.data);
            view.onMorningListLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            // An empty list marks a page with no data, so the view is still told the load
            // finished.
            view.onMorningListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadMornings(int no) {
        // The page number goes out as no, e.g. loadMornings(3) requests Matin/index?no=3.
        ApiClient.request(ApiClient.getApi().getMatinIndex(no), this, 0);
    }
}
