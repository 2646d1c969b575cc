/*
 * Handles two card requests with one callback pair. loadCardList fetches a page of cards for a
 * category, and loadCard fetches one card by id. The tag each passes to ApiClient.request, 0 or 1,
 * comes back to onSuccess and onFailure to pick the branch, so a list reply is never parsed as a
 * single card. List replies turn NO_DATA into an empty list, while a single card is delivered only
 * on SUCCESS.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.FairyCardEntity;
import com.elrilin.fairy.entity.FairyCardListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.FairyCardContract;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class FairyCardPresenter implements FairyCardContract.FairyCardActionCallback, ApiClient.ApiCallback {

    private FairyCardContract.FairyCardLoadCallback view;

    public FairyCardPresenter(FairyCardContract.FairyCardLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        // Type 0 is a card list page from loadCardList, and type 1 is a single card from
        // loadCard.
        switch (type) {
            case 0:
                if (baseEntity.code == ApiCode.SUCCESS) {
                    // The list reply goes through AppUtils.convertObject, and only its list field
                    // reaches the view.
                    FairyCardListEntity entity = AppUtils.convertObject(FairyCardListEntity.class, baseEntity.data);
                    view.onCardListLoaded(entity.list);
                } else if (baseEntity.code == ApiCode.NO_DATA) {
                    view.onCardListLoaded(new ArrayList<>());
                }
                break;
            case 1:
                if (baseEntity.code == ApiCode.SUCCESS) {
                    // The single card uses a Gson round trip on the Object-typed data instead of
                    // convertObject.
                    Gson gson = new Gson();
                    FairyCardEntity entity = gson.fromJson(gson.toJson(baseEntity.data), FairyCardEntity.class);
                    view.onCardLoaded(entity);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        // A failed list request calls onCardListError, not onLoadError. Only a failed single-card
        // request reports an error.
        switch (type) {
            case 0:
                view.onCardListError();
                break;
            case 1:
                view.onLoadError();
                break;
        }
    }

    @Override
    public void loadCardList(int cate, int no) {
        // Tag 0 sends both the reply and any failure to the case 0 branches. For example,
        // loadCardList(2, 1) requests Card/detail?cate=2&no=1.
        ApiClient.request(ApiClient.getApi().getCardDetail(cate, no), this, 0);
    }

    @Override
    public void loadCard(int id) {
        // Tag 1 routes the reply to the single-card branches. For example, loadCard(9) requests
        // Card/getone?id=9.
        ApiClient.request(ApiClient.getApi().getCardOne(id), this, 1);
    }
}
