/*
 * Defines the three roles of the message detail screen. The view asks the presenter to load a
 * message id, and the presenter asks the model. The model's callback returns the raw reply, which
 * the presenter sorts into a detail or an error.
 */
package com.elrilin.fairy.ui.mine.message.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageDetailBean;

public interface MessageDetailContract {
    interface DetailView extends IView{
        /**
         * 展示消息详情
         */
        void showDetail(MineMessageDetailBean.DataBean data);
        /**
         * 错误信息显示
         */
        void showError(MessageBean messageBean);
    }

    interface DetailPresenter {
        void loadDetail(int id);
    }

    interface DetailModel {
        void loadDetail(int id, DetailCallback callback);

        interface DetailCallback {
            void onResult(MessageBean messageBean);
        }

    }
}
