/*
 * Declares the activation screen's contract: the presenter takes a code from the view, passes it
 * to the model, gets the server's reply back through a callback, and reports it to the view as a
 * success or a failure message.
 */
package com.elrilin.fairy.ui.mine.activation.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;

public interface ActivationContract {


    //控制view
    interface ActivationView extends IView {
        void onActivationSuccess(String message);
        void onActivationFailure(String message);

    }

    //控制model层读取数据
    interface ActivationModel {
        interface ActivationCallback {
            void onResult(MessageBean result);
        }

        void requestActivation(String activationCode, ActivationCallback callback);
    }

    //交互调度view和model
    interface ActivationPresenter {
        void activateCode(String activationCode);
    }


}
