/*
 * Serves the search screen's suggestions through two requests, told apart by tag. Tag 0 loads
 * hot-search terms and merges them with the locally stored search history into titled groups for
 * getHotSuccess. Tag 1 loads suggestions for a typed key and passes them to getSearchLikeSuccess.
 * Each tag has its own error callback.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.SearchContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class HotSearchPresenter implements SearchContract.HotSearchActionCallback, ApiClient.ApiCallback {

    private SearchContract.HotSearchContractView view;

    public HotSearchPresenter(SearchContract.HotSearchContractView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        switch (type) {
            //获取历史搜索和热词
            case 0:
                if (baseEntity.code == ApiCode.SUCCESS) {
                    // Holds up to two groups: hot terms first, then history. For example, 5 hot
                    // terms and an empty history give one group, while both empty give an empty
                    // list that is still passed to getHotSuccess.
                    ArrayList<HotSearchEntity> list = new ArrayList<>();
                    //获取热搜数据
                    HotSearchEntity hotSearch = AppUtils.convertObject(HotSearchEntity.class, baseEntity.data);
                    // A hot group is added only when it has at least one term; its title is set
                    // here, not taken from the reply.
                    if (hotSearch.list.size() > 0) {
                        hotSearch.title = "热门搜索";
                        list.add(hotSearch);
                    }
                    //获取历史搜索记录
                    ArrayList<SearchTagEntity> history = AppUtils.getSearchHistory();
                    if (history.size() > 0) {
                        HotSearchEntity historyEntry = new HotSearchEntity();
                        historyEntry.title = "历史搜索";
                        // The new entry is given its own list here before addAll copies the
                        // history tags into it.
                        historyEntry.list = new ArrayList<>();
                        historyEntry.list.addAll(history);
                        list.add(historyEntry);
                    }
                    view.getHotSuccess(list);
                }
                break;
            //获取关联搜索
            case 1:
                // Suggestions are delivered only on SUCCESS; NO_DATA and any other code call
                // nothing.
                if (baseEntity.code == ApiCode.SUCCESS) {
                    HotSearchEntity result = AppUtils.convertObject(HotSearchEntity.class, baseEntity.data);
                    view.getSearchLikeSuccess(result.list);
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        switch (type) {
            case 0:
                view.getHotError();
                break;
            case 1:
                view.getSearchLikeError();
                break;
        }
    }


    @Override
    public void loadHotSearch() {
        ApiClient.request(ApiClient.getApi().getHotSearch(), this, 0);
    }

    @Override
    public void loadSearchLike(String key) {
        // Tag 1 routes the reply and any failure to the suggestion branches. For example,
        // loadSearchLike("sun") requests Index/searchLike?key=sun.
        ApiClient.request(ApiClient.getApi().searchIndexLike(key), this, 1);
    }

}
