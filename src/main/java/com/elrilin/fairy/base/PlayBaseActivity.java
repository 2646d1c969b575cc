/*
 * Base for playback pages that records the most recently created instance in a static field and
 * offers showVip, which shows a toast and opens the VIP page.
 */
package com.elrilin.fairy.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.utils.ToastUtils;

/**
 * 播放相关页面基类
 */
public abstract class PlayBaseActivity extends AppCompatActivity {

    /**
     * Each onCreate overwrites it, so it refers to the playback page created most recently.
     */
    public static PlayBaseActivity instant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instant = this;
        setContentView(provateLayoutId());
    }

    protected abstract int provateLayoutId();

    /**
     * 非会员收听会员内容：提示并打开会员页
     */
    public void showVip() {
        ToastUtils.showToast("成为超级小仙女收听");
        startActivity(new Intent(this, MyVipActivity.class));
    }
}
