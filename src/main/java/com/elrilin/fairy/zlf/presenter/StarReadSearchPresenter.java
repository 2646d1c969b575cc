/*
 * Sends two kinds of search request through ApiClient and hands the results back to the search
 * view. loadTags tags its request with id 0 and loadStarReads tags its request with id 1.
 * onSuccess and onFailure switch on that id to choose the matching view callback, so each load
 * method's id must stay in step with the case labels. On success the untyped response data is
 * turned into an entity by AppUtils.convertObject, and the entity's list is passed on.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.StarReadListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.SearchTagContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class StarReadSearchPresenter implements SearchTagContract.SearchTagActionCallback, ApiClient.ApiCallback{
    private SearchTagContract.SearchTagLoadCallback view;

    public StarReadSearchPresenter(SearchTagContract.SearchTagLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> response, int requestId) {
        switch (requestId){
            case 0://获取热搜标签
                // Any code other than SUCCESS is dropped silently, so the view gets neither tags nor
                // an error callback.
                if(response.code == ApiCode.SUCCESS){
                    HotSearchEntity entity = AppUtils.convertObject(HotSearchEntity.class, response.data);
                    view.onTagsLoaded(entity.list);
                }
                break;
            case 1://获取明星阅读列表
                // A page request answered with NO_DATA is passed on as an empty list, so the view
                // still gets a load callback and can end its loading state. Any other non-SUCCESS
                // code gives no callback.
                if(response.code == ApiCode.SUCCESS){
                    StarReadListEntity entity = AppUtils.convertObject(StarReadListEntity.class, response.data);
                    view.onStarReadsLoaded(entity.list);
                }else if(response.code == ApiCode.NO_DATA){
                    view.onStarReadsLoaded(new ArrayList<>());
                }
                break;

        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        // Failures are routed by the same id as successes. An id other than 0 or 1 reaches no view
        // callback.
        switch (requestId){
            case 0://获取热搜标签
                view.onTagLoadError();
                break;
            case 1://获取明星阅读列表
                view.onStarReadLoadError();
                break;
        }
    }

    @Override
    public void loadTags(String key) {
        // Id 0 ties this request to the hot-search-tag cases in onSuccess and onFailure.
        ApiClient.request(ApiClient.getApi().searchReadLike(key), this, 0);
    }

    @Override
    public void loadStarReads(String key, int pageIndex) {
        // Id 1 ties this paged request to the star-read-list cases. pageIndex is forwarded
        // unchanged.
        ApiClient.request(ApiClient.getApi().searchRead(key, pageIndex), this, 1);
    }
}
