/*
 * Defines the roles of the paged message list. The presenter turns a page request into a model
 * call, and it routes the model's callback reply to showList, showMessage or showAuthError
 * according to the reply code.
 */
package com.elrilin.fairy.ui.mine.message.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageBean;

import java.util.List;

public interface MessageListContract {
    interface ListView extends IView{
        void showList(List<MineMessageBean.DataBean> dataBeans);

        /**
         * 登录失效
         */
        void showAuthError(MessageBean<Object> messageBean);

        /**
         * 返回码为10001时的提示信息
         */
        void showMessage(String message);
    }

    interface ListPresenter {
        void loadList(int page);
    }

    interface ListModel {
        void loadList(int page, ListCallback callback);

        interface ListCallback {
            void onResult(MessageBean messageBean);
        }

    }
}
