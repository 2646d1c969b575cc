/*
 * Requests a page of FairyMorningEntity items by number; the load callback gets that page's list
 * or is told the load failed.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.FairyMorningEntity;

import java.util.ArrayList;

public class FairyMorningContract {

    public interface FairyMorningLoadCallback {
        void onMorningListLoaded(ArrayList<FairyMorningEntity> mornings);
        void onLoadError();
    }

    public interface FairyMorningActionCallback {
        void loadMornings(int no);
    }

}
