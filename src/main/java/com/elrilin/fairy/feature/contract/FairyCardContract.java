/*
 * Requests one fairy card by id, or a page of cards in a category. Results come back through the
 * load callback, which has one error method for the list and one for load failure.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.FairyCardEntity;

import java.util.ArrayList;

public class FairyCardContract {

    public interface FairyCardLoadCallback {
        void onCardListError();
        void onCardListLoaded(ArrayList<FairyCardEntity> cards);
        void onCardLoaded(FairyCardEntity card);
        void onLoadError();
    }

    public interface FairyCardActionCallback {
        void loadCard(int id);
        void loadCardList(int cate, int no);
    }

}
