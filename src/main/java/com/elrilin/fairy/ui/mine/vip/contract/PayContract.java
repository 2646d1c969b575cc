/*
 * Declares the three roles of the payment screen. The view receives either an order string or a
 * failure, the presenter starts a payment, and the model performs the request and reports back
 * through a callback carrying a MessageBean of String.
 */
package com.elrilin.fairy.ui.mine.vip.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;

public interface PayContract {
    interface PayView extends IView {

        void onPayOrder(String orderInfo);
        void onPayFailed();

    }

    interface PayPresenter {
        void pay(int level,String type,String price);
    }

    interface PayModel {
        void requestPay(int level, String type, String price, PayCallback payCallback);
        interface PayCallback {
            void onResult(MessageBean<String> messageBean);
        }
    }

}
