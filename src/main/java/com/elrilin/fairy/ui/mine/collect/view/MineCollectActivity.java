/*
 * Hosts four collection tabs, each a fragment in a ViewPager with a TabLayout built from it, and
 * opens the matching edit screen when the toolbar's text button is tapped. initView binds the
 * views and builds the toolbar helper, initData creates the fragments and the pager adapter, and
 * initListener tracks the shown page and wires the toolbar click, so toolbarutil must exist before
 * initListener runs. The page index picked by the listener decides which fragment's list is packed
 * into a Bundle under a tab-specific key and sent to that tab's edit screen.
 */
package com.elrilin.fairy.ui.mine.collect.view;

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
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.collect.view.fragment.MineCollectListenBookFragment;
import com.elrilin.fairy.ui.mine.collect.view.fragment.MineCollectMorningFragment;
import com.elrilin.fairy.ui.mine.collect.view.fragment.MineCollectStationFragment;
import com.elrilin.fairy.ui.mine.collect.view.fragment.MineCollectTodayFragment;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

import java.util.ArrayList;

/*
*   收藏界面
* */
public class MineCollectActivity extends CActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_mine_collect_redact)
    TextView activityMineCollectRedact;


    private Unbinder bind;
    private ToolbarUtil toolbarutil;
    /**
     * Pages in tab order; index i here must match index i in the adapter's titles and case i in
     * the toolbar click switch.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MineCollectListenBookFragment mineCollectListenBookFragment;
    private MineCollectMorningFragment mineCollectMorningFragment;
    private MineCollectTodayFragment mineCollectTodayFragment;
    private MineCollectStationFragment mineCollectStationFragment;
    /**
     * Index of the page on screen, updated by onPageSelected; it starts at 0 because the pager
     * opens on the first page before any selection event arrives.
     */
    private int selectPostion = 0;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initData() {
        mineCollectListenBookFragment = new MineCollectListenBookFragment();
        fragments.add(mineCollectListenBookFragment);
        mineCollectMorningFragment = new MineCollectMorningFragment();
        fragments.add(mineCollectMorningFragment);
        mineCollectTodayFragment = new MineCollectTodayFragment();
        fragments.add(mineCollectTodayFragment);
        mineCollectStationFragment = new MineCollectStationFragment();
        fragments.add(mineCollectStationFragment);

        viewPager.setAdapter(new MineCollectPagerAdapter(fragments, getSupportFragmentManager()));
        // With four pages a limit of 4 keeps every other page alive on either side, so all
        // fragments stay created and the toolbar click can read a fragment's list even while its
        // tab is not shown.
        viewPager.setOffscreenPageLimit(4);   // 预加载4页
        // Tab labels come from getPageTitle, so the tabs follow the order of the adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the fragment list it is given, with the titles kept in a parallel list filled in the
     * same order.
     */
    class MineCollectPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles = new ArrayList<>();

        MineCollectPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
            titles.add("听书");
            titles.add("仙女晨课");
            titles.add("今日陪伴天使");
            titles.add("月心时尚电台");
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            // The count comes from the fragment list, so titles must hold at least as many entries
            // or getPageTitle throws IndexOutOfBoundsException.
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void initListener() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPostion = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Needs toolbarutil from initView; if initListener ran first this call would throw a
        // NullPointerException.
        toolbarutil.setTextViewOnclick(new ToolbarUtil.ToolbarClickListener() {
            @Override
            public void onTextViewClick() {
                // 打开当前页的编辑界面
                switch (selectPostion) {
                    case 0:
                        // Nothing opens for an empty list, so this path always sends at least one
                        // item. The outer extra name and the inner key differ in case, and
                        // RedactCollectListenActivity reads "listenBook" and then "ListenBook", so
                        // both must stay exactly as written.
                        ArrayList<CollectBean> list = mineCollectListenBookFragment.getList();
                        if (list.size() != 0) {
                            Intent intent = new Intent(MineCollectActivity.this, RedactCollectListenActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putSerializable("ListenBook", list);
                            intent.putExtra("listenBook", mBundle);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        ArrayList<CollectBean> morningList = mineCollectMorningFragment.getList();
                        if (morningList.size() != 0) {
                            // Same pattern for the morning tab; here the extra name and the inner
                            // key are both "morningList", and the receiving screen must read that
                            // same pair.
                            Intent morningintent = new Intent(MineCollectActivity.this, RedactMorningActivity.class);
                            Bundle morningBundle = new Bundle();
                            morningBundle.putSerializable("morningList", morningList);
                            morningintent.putExtra("morningList", morningBundle);
                            startActivity(morningintent);
                        }
                        break;
                    case 2:
                        ArrayList<CollectBean> todayList = mineCollectTodayFragment.getList();
                        if (todayList.size() != 0) {
                            Intent todayintent = new Intent(MineCollectActivity.this, RedactTodayActivity.class);
                            Bundle todayBundle = new Bundle();
                            todayBundle.putSerializable("todayBooks", todayList);
                            todayintent.putExtra("todayBooks", todayBundle);
                            startActivity(todayintent);
                        }
                        break;
                    case 3:
                        ArrayList<CollectBean> stationList = mineCollectStationFragment.getList();
                        if (stationList.size() != 0) {
                            Intent stationintent = new Intent(MineCollectActivity.this, RedactStationActivity.class);
                            Bundle stationBundle = new Bundle();
                            stationBundle.putSerializable("stationList", stationList);
                            stationintent.putExtra("stationList", stationBundle);
                            startActivity(stationintent);
                        }
                        break;
                    // Only pages 0 to 3 exist, so any other value does nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        bind = ButterKnife.bind(this);
        // 初始化 沉浸式状态栏  标题栏
        StatusBarUtils.initStatusBar(this);
        int color = getResources().getColor(R.color.white);
        StatusBarUtils.setColor(this, color, 0);
        // The last id is the text button that opens the edit screens, the same view that is bound
        // to activityMineCollectRedact.
        toolbarutil = new ToolbarUtil(this, R.id.activity_mine_collect_toolbar, R.id.activity_mine_collect_title, R.string.activity_mine_collect_title, R.id.activity_mine_collect_redact);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initView; after this their fields are null.
        bind.unbind();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
