/*
 * Shows one tab per entry of TenWayManager's list in a ViewPager, titled with that entry's way
 * text. Each page is a ListenSceneFragment that is given only its position and looks up the rest
 * itself. The starting tab comes from the "position" intent extra.
 */
package com.elrilin.fairy.zlf.ui.scence;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.elrilin.fairy.R;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.zlf.base.BaseActivity2;
import com.elrilin.fairy.feature.manager.TenWayManager;

/**
 * 听场景
 *
 */

public class ListenSceneActivity extends BaseActivity2 {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_listen_part;
    }

    @Override
    protected void setView() {
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white),0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void findId() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter is set before setupWithViewPager so that the tabs are built from its titles.
        viewPager.setAdapter(new ScenePagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        // The default of -1 applies when the extra is missing; ViewPager clamps a negative item to
        // the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position",-1));
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setListener() {

    }

    class ScenePagerAdapter extends FragmentStatePagerAdapter {

        ScenePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only the position is passed; the fragment uses it to index the same TenWayManager
            // list.
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            Fragment fragment = new ListenSceneFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is read from the shared list each time, so it must match the list the
            // titles and fragments index.
            return TenWayManager.getInstance().getTenWays().size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TenWayManager.getInstance().getTenWays().get(position).getWay();
        }
    }
}
