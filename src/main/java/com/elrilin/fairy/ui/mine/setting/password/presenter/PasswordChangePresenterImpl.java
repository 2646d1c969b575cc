/*
 * Connects the password screen to the model. It forwards the user's passwords and sorts the reply
 * by its code into the view's success or error display. The view reference comes from
 * BasePresenter, and the model is created in initModel.
 */
package com.elrilin.fairy.ui.mine.setting.password.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.setting.password.contract.PasswordChangeContract;
import com.elrilin.fairy.ui.mine.setting.password.model.PasswordChangeModelImpl;
import com.elrilin.fairy.zlf.api.ApiCode;

public class PasswordChangePresenterImpl extends BasePresenter<PasswordChangeContract.PasswordChangeView> implements PasswordChangeContract.PasswordChangePresenter {

    private PasswordChangeModelImpl model;

    public PasswordChangePresenterImpl(PasswordChangeContract.PasswordChangeView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        // This is the only place the model is assigned; changePassword dereferences it, so it must
        // have run before any change request.
        this.model = new PasswordChangeModelImpl();
    }

    @Override
    public void changePassword(String oldPassword, String newPassword) {
        model.changePassword(oldPassword, newPassword, new PasswordChangeContract.PasswordChangeModel.PasswordChangeCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                // Only a code equal to ApiCode.SUCCESS counts as success. Any other code goes to
                // showError with the reply's own message text, whatever its source.
                if (messageBean.getCode() == ApiCode.SUCCESS) {
                    view.showSuccess(messageBean.getMes());
                } else {
                    view.showError(messageBean.getMes());
                }
            }
        });
    }
}
