/*
 * Shows four download lists as tabbed pages in a ViewPager and, when the toolbar text is tapped,
 * opens the edit screen that matches the visible page. initData builds the fragments and hands
 * them to TabPagerAdapter, then links the tabs to the pager. A page-change listener keeps
 * selectedPosition current. The toolbar handler reads it, takes that fragment's list and, only if
 * it holds items, sends it in a Bundle to the matching edit activity. Views are bound in initView
 * and released in onDestroy.
 */
package com.elrilin.fairy.ui.mine.download.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.download.view.fragment.MineDownloadListenBookFragment;
import com.elrilin.fairy.ui.mine.download.view.fragment.MineDownloadMorningFragment;
import com.elrilin.fairy.ui.mine.download.view.fragment.MineDownloadStationFragment;
import com.elrilin.fairy.ui.mine.download.view.fragment.MineDownloadTodayFragment;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

import java.util.ArrayList;

public class MineDownloadActivity extends CActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_mine_collect_redact)
    TextView activityMineCollectRedact;
    /**
     * Created in initView and used by initListener to attach the toolbar text tap, so initView
     * must run before initListener.
     */
    private ToolbarUtil toolbarutil;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MineDownloadListenBookFragment mineDownloadListenBookFragment;
    private MineDownloadMorningFragment mineDownloadMorningFragment;
    private MineDownloadTodayFragment mineDownloadTodayFragment;
    private MineDownloadStationFragment mineDownloadStationFragment;
    private Unbinder bind;
    /**
     * Index of the page on screen. It starts at 0 because the pager opens on its first page, and
     * only onPageSelected updates it.
     */
    private int selectedPosition=0;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initData() {
        // The order of adds decides the tab order and must match both the title order in
        // TabPagerAdapter and the case numbers in onTextViewClick.
        mineDownloadListenBookFragment = new MineDownloadListenBookFragment();
        fragments.add(mineDownloadListenBookFragment);
        mineDownloadMorningFragment = new MineDownloadMorningFragment();
        fragments.add(mineDownloadMorningFragment);
        mineDownloadTodayFragment = new MineDownloadTodayFragment();
        fragments.add(mineDownloadTodayFragment);
        mineDownloadStationFragment = new MineDownloadStationFragment();
        fragments.add(mineDownloadStationFragment);
        // The adapter keeps a reference to this same fragments list, so the pages and the activity
        // share one order.
        viewPager.setAdapter(new TabPagerAdapter(fragments, getSupportFragmentManager()));
        // Four pages with a limit of 4 keep the views of every page loaded at once, since at most
        // three are ever off screen.
        viewPager.setOffscreenPageLimit(4);//设置viewpager的预加载页面数量
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initListener() {
        // Only page selection matters here, so the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }



            @Override
            public void onPageSelected(int position) {
                selectedPosition=position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

        });
        // Fires when the toolbar's text view, set up through ToolbarUtil in initView, is tapped.
        toolbarutil.setTextViewOnclick(new ToolbarUtil.ToolbarClickListener() {
            @Override
            public void onTextViewClick() {
                // Each case must name the fragment at the same index in fragments. For example,
                // after swiping to the third tab selectedPosition is 2 and the today fragment's
                // list is sent.
                switch (selectedPosition){
                    case 0:
                        ArrayList<DownloadBean> list = mineDownloadListenBookFragment.getList();
                        // An empty list opens nothing, so a page without downloads has no edit
                        // screen.
                        if (list.size()!=0) {
                            Intent intent = new Intent(MineDownloadActivity.this, RedactDownloadListenActivity.class);
                            Bundle bundle = new Bundle();
                            // The list goes in under "ListenBook" inside the Bundle extra
                            // "listenBook". RedactDownloadListenActivity.initData reads these two
                            // exact keys, so renaming either breaks that screen.
                            bundle.putSerializable("ListenBook", list);
                            intent.putExtra("listenBook", bundle);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        ArrayList<DownloadBean> morningList =mineDownloadMorningFragment.getList();
                        if (morningList.size()!=0) {
                            Intent intent = new Intent(MineDownloadActivity.this, RedactDownloadMorningActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("morningList", morningList);
                            intent.putExtra("morningList", bundle);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        ArrayList<DownloadBean> todayList =mineDownloadTodayFragment.getList();
                        if (todayList.size()!=0) {
                            Intent intent = new Intent(MineDownloadActivity.this, RedactDownloadTodayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("todayBooks", todayList);
                            intent.putExtra("todayBooks", bundle);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        ArrayList<DownloadBean> stationList =mineDownloadStationFragment.getList();
                        if (stationList.size()!=0) {
                            Intent intent = new Intent(MineDownloadActivity.this, RedactDownloadStationActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("stationList", stationList);
                            intent.putExtra("stationList", bundle);
                            startActivity(intent);
                        }
                        break;
                    default:break;

                }

            }
        });
    }

    @Override
    protected void initView() {
        // Binding fills the @BindView fields and returns the Unbinder released in onDestroy. The
        // views stay null until this runs.
        bind = ButterKnife.bind(this);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setColor(this,getResources().getColor(R.color.white),0);
        // Passes the ids of the toolbar, the title view, the title string and the redact text
        // view. The listener set in initListener is attached through this object.
        toolbarutil=new ToolbarUtil(this,R.id.activity_mine_collect_toolbar,R.id.activity_mine_collect_title,R.string.activity_mine_download_title,R.id.activity_mine_collect_redact);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        bind.unbind();
    }

    /**
     * Serves the fragments list as pages and supplies each tab's label from a parallel titles
     * list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;
        /**
         * Filled in the constructor with four labels, one per fragment. getPageTitle indexes it by
         * page, so a fifth fragment without a fifth label would throw IndexOutOfBoundsException.
         */
        private ArrayList<String> titles = new ArrayList<>();

        TabPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            titles.add("听书");
            titles.add("仙女晨课");
            titles.add("今日陪伴天使");
            titles.add("月心时尚电台");
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance at this position. The count equals fragments.size(),
            // so positions run from 0 to 3.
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
