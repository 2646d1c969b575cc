/*
 * Fragment base that uses the same order as the activity base: onCreateView inflates the layout,
 * creates the presenter, then runs initView with the new view, initData and initListener before
 * returning that view.
 */
package com.elrilin.fairy.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * MVP fragment 基类：布局 -> presenter -> initView -> initData -> initListener
 */
public abstract class BaseFragment extends Fragment {

    protected BasePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, while the container still
        // supplies the layout params.
        View view = inflater.inflate(provateLayoutId(), container, false);
        presenter = provatePresenter();
        initView(view);
        initData();
        initListener();
        return view;
    }

    protected abstract BasePresenter provatePresenter();

    protected abstract int provateLayoutId();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    protected abstract void initListener();
}
