/*
 * Activity base for pages without a presenter: onCreate sets the layout from provateLayoutId, then
 * calls initView, initData and initListener in that order, and subclasses must implement all
 * three.
 */
package com.elrilin.fairy.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 无 presenter 的页面基类
 */
public abstract class CActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provateLayoutId());
        initView();
        initData();
        initListener();
    }

    protected abstract int provateLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
