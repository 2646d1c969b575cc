/*
 * Declares the favourite actions: saving an image by URL, loving or un-loving an item given a
 * class name and id, and sharing. The view interface has a success and an error report for each
 * action, but only success for sharing.
 */
package com.elrilin.fairy.feature.contract;

public class FavoriteContract {

    public interface FavoriteActionCallback {
        void saveImage(String url);
        void cancelLove(String className, int bookId);
        void love(String className, int id);
        void share();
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
