/*
 * Declares a list-only variant of the collection roles, without removal: the presenter loads one
 * page by type and offset, and the model returns a MessageBean that decides whether the view shows
 * items, a no-data message or a load failure.
 */
package com.elrilin.fairy.ui.mine.collect.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;

import java.util.List;

public interface CollectListContract {

    interface Model {
        interface Callback {
            void onResult(MessageBean<Object> bean);
        }

        void loadCollects(String type, int offset, Callback callback);
    }

    interface View extends IView {
        void showNoData(String msg);

        void showCollects(List<CollectBean> data);

        void showLoadFailed(String mes);
    }

    interface Presenter {

        void loadCollects(String type, int offset);
    }


}
