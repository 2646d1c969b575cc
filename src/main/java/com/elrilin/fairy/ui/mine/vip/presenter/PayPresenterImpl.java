/*
 * Turns a payment request from the view into a model call and maps the reply back onto the view.
 * Code 10000 yields a cleaned order string passed to onPayOrder, and any other code calls
 * onPayFailed. payModel is assigned only in initModel, so that method must run before pay.
 */
package com.elrilin.fairy.ui.mine.vip.presenter;

import android.util.Log;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.contract.PayContract;
import com.elrilin.fairy.ui.mine.vip.model.PayModelImpl;

public class PayPresenterImpl extends BasePresenter<PayContract.PayView> implements PayContract.PayPresenter{

    private PayModelImpl payModel;

    public PayPresenterImpl(PayContract.PayView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        payModel = new PayModelImpl();

    }


    @Override
    public void pay(int level, String type, String price) {
        payModel.requestPay(level, type, price, new PayContract.PayModel.PayCallback() {
            @Override
            public void onResult(MessageBean<String> messageBean) {
                // getData is read only on this branch, so a failure reply without data never
                // reaches the replace call below.
                if (messageBean.getCode() == 10000){
                    // The server returns the order string with HTML-escaped ampersands, and the
                    // Alipay SDK needs the raw '&' separators, so "a=1&amp;b=2" becomes "a=1&b=2".
                    String replace = messageBean.getData().replace("&amp;", "&");
                    Log.d("OkHttp",replace);
                    view.onPayOrder(replace);
                }else{
                    view.onPayFailed();
                }
            }
        });

    }


}
