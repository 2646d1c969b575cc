/*
 * Activity base that fixes the start-up order: the layout from provateLayoutId is set before
 * ProvatePresenter runs, then initView, initData and initListener follow, so each step can use the
 * views and presenter made before it.
 */
package com.elrilin.fairy.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * MVP 页面基类：布局 -> presenter -> initView -> initData -> initListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provateLayoutId());
        presenter = ProvatePresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract BasePresenter ProvatePresenter();

    protected abstract int provateLayoutId();

    /**
     * Empty by default, so subclasses override it only when they need it.
     */
    protected void initView() {
    }

    protected abstract void initData();

    protected abstract void initListener();
}
