/*
 * Defines the contract for the bought-items list: the view asks the presenter for a page, the
 * presenter asks the data source, and the source answers once through its listener with a coded
 * MessageBean.
 */
package com.elrilin.fairy.ui.mine.bookrack.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.BookrackBoughtBean;

import java.util.List;

public interface BoughtContract {

    interface BoughtDataSource{
        void requestBought(int page, BoughtLoadListener listener);
        interface BoughtLoadListener{
            void onBoughtResult(MessageBean<Object> messageBean);
        }
    }
    interface BoughtView extends IView {
        void showBoughtList(List<BookrackBoughtBean.DataBean> dataBeans);
        void showMessage(String message);
        void showNoMoreData();
    }
    interface BoughtPresenter{
        void loadBought(int page);
    }

}
