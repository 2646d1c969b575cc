/*
 * Loads tags for a search key and pages of star reads for a key. The load callback has its own
 * success and error method for each request, so each request reports its outcome separately.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.entity.StarReadItemEntity;

import java.util.ArrayList;

public class SearchTagContract {

    public interface SearchTagLoadCallback {
        void onTagsLoaded(ArrayList<SearchTagEntity> tags);
        void onStarReadsLoaded(ArrayList<StarReadItemEntity> starReads);
        void onTagLoadError();
        void onStarReadLoadError();
    }

    public interface SearchTagActionCallback {
        void loadStarReads(String key, int no);
        void loadTags(String key);
    }

}
