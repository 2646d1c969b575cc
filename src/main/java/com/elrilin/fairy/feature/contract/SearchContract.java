/*
 * Groups the search interfaces. HotSearchActionCallback asks for hot searches or for suggestions
 * matching a key, and HotSearchContractView gets each result list or its error.
 * HomeSearchLoadCallback gets home search results, and SearchRequestCallback carries a key, page
 * number and type.
 */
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

    public interface HotSearchActionCallback {
        void loadSearchLike(String key);
        void loadHotSearch();
    }

    public interface SearchRequestCallback {
        void onSearchRequested(String key, int no, int type);
    }

}
