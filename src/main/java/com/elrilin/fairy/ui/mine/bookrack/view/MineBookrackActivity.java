/*
 * Hosts a two-tab screen whose pages hold an AlreadyBoughtFragment and a MineRecentedFragment,
 * shown in a ViewPager whose tab strip comes from the TabLayout. initView binds the views and
 * styles the status bar, and initData fills the pager, so initData must run after initView or the
 * pager fields are still null. The back button closes the screen, and onDestroy releases the view
 * bindings.
 */
package com.elrilin.fairy.ui.mine.bookrack.view;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.ui.mine.bookrack.fragment.AlreadyBoughtFragment;
import com.elrilin.fairy.ui.mine.bookrack.fragment.MineRecentedFragment;
import com.elrilin.fairy.utils.StatusBarUtils;

import java.util.ArrayList;

public class MineBookrackActivity extends CActivity {
    @BindView(R.id.activity_mine_iv_tabLayout)
    TabLayout activityMineIvTabLayout;
    @BindView(R.id.activity_mine_viewPager)
    ViewPager activityMineViewPager;
    private Unbinder bind;
    /**
     * The pager pages in order; position 0 is AlreadyBoughtFragment and position 1 is
     * MineRecentedFragment, matching the adapter's title list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_mine_bookrack;
    }

    @Override
    protected void initView() {
        // Keeps the Unbinder so onDestroy can clear the bound fields and the click listener.
        bind = ButterKnife.bind(this);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white),0);
    }

    @Override
    protected void initData() {
        fragments.add(new AlreadyBoughtFragment());
        fragments.add(new MineRecentedFragment());
        // The adapter holds this same list, so pages added to it later would change what getCount
        // reports.
        activityMineViewPager.setAdapter(new BookrackPagerAdapter(fragments,getSupportFragmentManager()));
        // A limit of 2 is at least the page count, so both fragments stay alive while the user
        // switches tabs.
        activityMineViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        activityMineIvTabLayout.setupWithViewPager(activityMineViewPager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once per binding; a second unbind call would throw from the binding class.
        bind.unbind();
    }

    @OnClick(R.id.activity_mine_btn_back)
    public void onViewClicked() {
        finish();
    }

    class BookrackPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles = new ArrayList<>();
        BookrackPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            // Labels are paired by index with the fragment list, so a third fragment without a
            // third title would make getPageTitle throw IndexOutOfBoundsException.
            titles.add("已购");
            titles.add("最近在听");
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
