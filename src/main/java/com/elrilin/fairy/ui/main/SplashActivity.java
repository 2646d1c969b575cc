/*
 * Shows a splash image, waits for an optional advert, and then opens either the guide or the main
 * screen. initData starts the advert load and a 2-second fallback Timer, and prepares a 6-second
 * countdown. onAdvertLoaded cancels the fallback, shows the ad and starts the countdown. The
 * fallback, the end of the countdown and the skip button all lead to goToNextPage, which acts only
 * once because it checks isFinishing. initData also turns push delivery on or off to match the
 * stored "isPush" preference.
 */
package com.elrilin.fairy.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.entity.AdvertEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.feature.contract.AdvertContract;
import com.elrilin.fairy.zlf.presenter.AdvertPresenter;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("SetTextI18n")
public class SplashActivity extends CActivity implements AdvertContract.AdvertLoadCallback {


    /**
     * Reports through onAdvertLoaded or onLoadError; on an error nothing happens here, and the
     * fallback timer moves the app on.
     */
    private AdvertPresenter presenter = new AdvertPresenter(this);

    private SimpleDraweeView splashImage;
    private SimpleDraweeView adImage;
    private LinearLayout skipLayout;
    private TextView countdownText;
    private CountDownTimer countDownTimer;

    private Timer adTimer;
    //启动页广告布局
    private RelativeLayout adLayout;

    PushAgent pushAgent = PushAgent.getInstance(this);

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

        setTheme(R.style.AppTheme);

        adLayout = findViewById(R.id.adLay);
        splashImage = findViewById(R.id.splash);
        adImage = findViewById(R.id.ad);
        countdownText = findViewById(R.id.number);
        skipLayout = findViewById(R.id.numberClick);
        StatusBarUtils.setTranslucentForView(this, 0, countdownText);

    }

    @Override
    protected void initData() {

        presenter.loadAdvert();

        ImageLoader.loadResource(splashImage, R.mipmap.splash);

        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Advances once 1000 ms or less remain rather than showing 1 or 0: 3400 ms left
                // shows 3, and 900 ms left opens the next page. The timer keeps running, so
                // onFinish is reached again later; goToNextPage ignores that second call.
                if (millisUntilFinished <= 1000) {
                    countDownTimer.onFinish();
                    return;
                }

                countdownText.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                goToNextPage();

            }
        };

        //2秒后跳转，广告加载成功时取消
        adTimer = new Timer();
        // Fires 2000 ms after initData unless onAdvertLoaded cancels it first.
        adTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs on its own thread; the page change belongs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                countDownTimer.onFinish();
                countDownTimer.cancel();
                goToNextPage();
                    }
                });
            }
        }, 2000);

        // Defaults to true when never stored, so a first launch enables push; each success writes
        // the same value back.
        if ((Boolean) SharePreferenceUtils.getValue("isPush", true)) {
            pushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    SharePreferenceUtils.putValue("isPush", true);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });


        } else {
            pushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    SharePreferenceUtils.putValue("isPush", false);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
        }

    }

    @Override
    protected void initListener() {

        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
                goToNextPage();
            }
        });
    }

    private void goToNextPage() {
        if (!isFinishing()) {
            // The "guide" flag defaults to true, so the guide keeps showing until GuideActivity
            // stores false.
            if ((Boolean) SharePreferenceUtils.getValue("guide", true)) {
                startActivity(new Intent(this, GuideActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }


    @Override
    public void onAdvertLoaded(AdvertEntity entity) {

        adTimer.cancel();

        ImageLoader.loadUrl(adImage,entity.img);
        adLayout.setVisibility(View.VISIBLE);
        // The countdown starts only once an advert has arrived; the skip button can end it early.
        countDownTimer.start();

    }

    @Override
    public void onLoadError() {

    }


}
