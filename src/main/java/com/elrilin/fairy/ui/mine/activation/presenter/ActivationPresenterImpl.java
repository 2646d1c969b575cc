/*
 * Drives activation by forwarding the entered code to the model and turning the server's reply
 * into a success or failure call on the view, decided only by the reply code.
 */
package com.elrilin.fairy.ui.mine.activation.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.activation.contract.ActivationContract;
import com.elrilin.fairy.ui.mine.activation.model.ActivationModelImpl;

public class ActivationPresenterImpl extends BasePresenter<ActivationContract.ActivationView> implements ActivationContract.ActivationPresenter {

    //模型层对象
    private ActivationModelImpl model;

    public ActivationPresenterImpl(ActivationContract.ActivationView view) {
        super(view);
    }

    @Override
    protected void initModel(){
        //创建模型对象
        model = new ActivationModelImpl();
    }

    /**
     * Dereferences model, which is set only in initModel, so initModel must have run before any
     * call.
     */
    @Override
    public void activateCode(String activationCode) {
        //使用model请求数据，通过回调接口接收结果
        model.requestActivation(activationCode, new ActivationContract.ActivationModel.ActivationCallback() {
            @Override
            public void onResult(MessageBean result) {
                // Only code 10000 counts as success; every other code goes to onActivationFailure
                // with the server's message.
                if (result.getCode() == 10000) {
                    view.onActivationSuccess(result.getMes());
                } else {
                    view.onActivationFailure(result.getMes());
                }
            }
        });
    }



}
