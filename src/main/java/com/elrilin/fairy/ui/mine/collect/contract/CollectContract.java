/*
 * Declares the model, view and presenter roles for a collection screen that both lists saved items
 * and removes them. The presenter passes requests to the model, the model answers through one of
 * two callbacks, and the presenter picks which view method shows the outcome.
 */
package com.elrilin.fairy.ui.mine.collect.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;

import java.util.List;

public interface CollectContract {

    interface Model {
        interface ListCallback {
            /**
             * The data is left untyped here; the presenter converts it to a list of CollectBean.
             */
            void onResult(MessageBean<Object> bean);
        }

        interface ResultCallback {
            void onResult(MessageBean bean);
        }

        /**
         * Ids travel as one string, so a caller that removes several items must join them itself.
         */
        void removeCollect(String type, String ids, ResultCallback callback);

        void loadCollects(String type, int offset, ListCallback callback);
    }

    interface View extends IView {
        void showNoData(String msg);

        void showRemoveSuccess(String msg);

        void showRemoveFailed(String msg);

        void showCollects(List<CollectBean> data);

        void showLoadFailed(String mes);
    }

    interface Presenter {
        void removeCollect(String type, String ids);

        void loadCollects(String type, int offset);
    }


}
