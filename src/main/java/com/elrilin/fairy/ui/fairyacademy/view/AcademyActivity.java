/*
 * Hosts the academy screen: initData puts a new AcademyFragment into the activity_academy_flayout
 * container, and initView turns the status bar white.
 */
package com.elrilin.fairy.ui.fairyacademy.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.utils.StatusBarUtils;

public class AcademyActivity extends CActivity {
    private FragmentManager fragmentManager;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_academy;
    }

    @Override protected void initData() {

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        AcademyFragment fairyAcademyFragment = new AcademyFragment();
        // Replace removes any fragment already in the container; commit applies the change
        // asynchronously, not before initData returns.
        transaction.replace(R.id.activity_academy_flayout, fairyAcademyFragment);
        transaction.commit();
    }

    @Override protected void initView() {

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override protected void initListener() {

    }

}
