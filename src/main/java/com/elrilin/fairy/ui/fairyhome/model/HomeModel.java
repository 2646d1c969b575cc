/*
 * Declares the home screen's four asynchronous loads, each paired with a one-method callback
 * interface that receives the loaded bean. The load methods return nothing, so results reach the
 * caller only through these callbacks.
 */
package com.elrilin.fairy.ui.fairyhome.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;

public interface HomeModel {
    void loadFirstData(FirstDataCallback firstDataCallback);
    void loadSecondData(SecondDataCallback secondDataCallback);
    void loadThirdData(ThirdDataCallback thirdDataCallback);

    /**
     * The message result arrives as the shared MessageBean type rather than a home-specific bean.
     */
    void loadMessage(MessageCallback messageCallback);
    //做一个简单的回调接口
    interface FirstDataCallback {
        void onFirstData(HomeFirstDataBean bean);
    }
    interface SecondDataCallback {
        void onSecondData(HomeSecondDataBean bean);
    }
    interface ThirdDataCallback{
        void onThirdData(HomeThirdDataBean bean);
    }
    interface MessageCallback{
        void onMessage(MessageBean messageBean);
    }
}
