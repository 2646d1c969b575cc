package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.HomeSearchEntity;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;

import java.util.ArrayList;

public class SearchContract {
    public interface HotSearchContractView{
        void getHotSuccess(ArrayList<HotSearchEntity> list);

        void getHotError();

        void getSearchLikeSuccess(ArrayList<SearchTagEntity> list);

        void getSearchLikeError();


    }
    public interface HomeSearchLoadCallback {
        void onHomeSearchLoaded(ArrayList<HomeSearchEntity> list);
        void onLoadError();
    }

    public interface SearchHistoryCallback {
        void onHistoryItemSelected(String item);
        void onHistoryEmpty();
    }

    public interface SearchRequestCallback {
        void onSearchRequested(String key, int id, int type);
    }

}
