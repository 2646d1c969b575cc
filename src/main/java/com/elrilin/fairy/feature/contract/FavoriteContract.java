package com.elrilin.fairy.feature.contract;

public class FavoriteContract {

    public interface FavoriteActionCallback {
        void onFavoriteRemoved(String id);
        void onFavoriteUpdated(String id, int auxId);
        void onFavoriteAdded(String id, int auxId);
        void onFavoriteCleared();
    }


    public interface LoveContractView {
        void getLoveSuccess();

        void getLoveError();

        void getCancelLoveSuccess();

        void getCancelLoveError();

        void getDownLoadSuccess();

        void getDownLoadError();

        void getShareSuccess();
    }


}
