/*
 * Defines the contract for the Recented list in the same shape as the bought list, with the view
 * asking the presenter, the presenter asking the data source, and one listener callback whose
 * MessageBean code picks which of the view's three methods runs.
 */
package com.elrilin.fairy.ui.mine.bookrack.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.MineRecentedBean;

import java.util.List;

public interface RecentedContract {

    interface RecentedDataSource{
        void requestRecented(int page, RecentedLoadListener listener);
        interface RecentedLoadListener{
            void onRecentedResult(MessageBean<Object> messageBean);
        }
    }
    interface RecentedView extends IView{
        void showRecentedList(List<MineRecentedBean.DataBean> dataBeans);
        void showRecentedEnd();
        void showMessage(String message);


    }
    interface RecentedPresenter{
        void loadRecented(int page);
    }


}
