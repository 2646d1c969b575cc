package com.elrilin.fairy.ui.mine.user.login.contract;

/**
 * A smaller contract for screens that only send SMS codes and show the resend countdown.
 */
public interface SmsContract {

    interface SmsModel {

        void sendVerificationCode(String phone);
    }

    /**
     * The same callback signatures as in LoginView, so one model pattern can drive either view.
     */
    interface SmsView {
        void onCountdownTick(String mes);

        void onCountdownFinished(String mes);

        void onCodeError(String mes);
    }

    interface SmsPresenter {

        void sendVerificationCode(String phone);
    }
}
