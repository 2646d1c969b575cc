/*
 * Sends an SMS verification code through SMSSDK and runs the same 60-second countdown as
 * LoginModelImpl. It writes each tick, the reset label and any send failure straight to the
 * SmsView. Only one send handler is kept at a time, and onFinish stops the timer and unregisters
 * it.
 */
package com.elrilin.fairy.ui.mine.user.login.model;

import android.os.CountDownTimer;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.elrilin.fairy.ui.mine.user.login.contract.SmsContract;
import com.google.gson.Gson;

public class SmsModelImpl implements SmsContract.SmsModel {

    private SmsContract.SmsView view;
    private CountDownTimer countDownTimer;
    private EventHandler eventHandler;
    private Gson gson;

    public SmsModelImpl(SmsContract.SmsView view) {
        this.gson = new Gson();
        this.view = view;
    }


    /**
     * @param phone 传入想要进行验证的手机号
     */
    @Override
    public void sendVerificationCode(String phone) {
        //handle countdown
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.onCountdownTick(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                view.onCountdownFinished("获取验证码");
            }
        };
        countDownTimer.start();

        // The handler of an earlier request is removed first, so only one answers each event.
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
        }
        SMSSDK.registerEventHandler(eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // A get-code event with any result other than -1 counts as failure; success shows
                // only as the countdown going on.
                if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE && result != -1) {
                    view.onCodeError("验证码获取失败");
                    // onFinish is called directly because cancel does not call it, so the label
                    // resets at once.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            }
        });

        SMSSDK.getVerificationCode("86", phone);
    }

    /**
     * Does nothing before the first send; afterwards it resets the label, stops ticking and drops
     * the stored handler.
     */
    public void onFinish() {
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
            eventHandler = null;
        }
    }
}
