/*
 * Forwards send and teardown calls from an SMS screen to an SmsModelImpl built at construction;
 * the model, not this class, reports to the view.
 */
package com.elrilin.fairy.ui.mine.user.login.presenter;

import com.elrilin.fairy.ui.mine.user.login.contract.SmsContract;
import com.elrilin.fairy.ui.mine.user.login.model.SmsModelImpl;

public class SmsPresenterImpl implements SmsContract.SmsPresenter {

    private SmsContract.SmsView view;
    private SmsModelImpl model;

    public SmsPresenterImpl(SmsContract.SmsView view) {
        this.view = view;
        // The same view is handed to the model, which calls its countdown and error methods.
        model = new SmsModelImpl(view);
    }

    @Override
    public void sendVerificationCode(String phone) {
        model.sendVerificationCode(phone);
    }

    public void onFinish() {
        model.onFinish();
    }

}
