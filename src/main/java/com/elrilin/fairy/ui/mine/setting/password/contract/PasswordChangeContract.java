/*
 * Defines the three roles of the password change: the presenter passes both passwords to the
 * model, and the model answers through a callback with a MessageBean that the presenter turns into
 * a success or error message for the view.
 */
package com.elrilin.fairy.ui.mine.setting.password.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;

public interface PasswordChangeContract {
    interface PasswordChangeView extends IView {
        void showSuccess(String msg);
        void showError(String msg);
    }

    interface PasswordChangePresenter {
        void changePassword(String oldPassword, String newPassword);
    }

    interface PasswordChangeModel {
        void changePassword(String oldPassword, String newPassword, PasswordChangeCallback callback);

        interface PasswordChangeCallback {
            /**
             * Called once per request with the server reply, or with a substitute reply when the
             * request fails, so one method covers both outcomes.
             */
            void onResult(MessageBean messageBean);
        }
    }
}
