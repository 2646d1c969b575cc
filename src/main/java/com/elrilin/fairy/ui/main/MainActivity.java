/*
 * Hosts the app's three main pages behind a bottom navigation bar and routes clicks from those
 * pages to detail screens. initView binds views, builds the three tabs, and adds or reuses the
 * home, academy and mine fragments in one container, showing only one of them. The tab listener,
 * onResume's pendingTab handling and showMineTab all switch pages the same way: hide all three,
 * then show one. initData starts a version check, whose result arrives in onVersionLoaded, and
 * shows a registration-success overlay when the launch intent asked for it. The two
 * onClickCallback overloads take click types from list items and open activities, sending users
 * who are not logged in to the mine tab first.
 */
package com.elrilin.fairy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.base.freedom.FreedomCallback;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.diyview.IVersionDialog;
import com.elrilin.fairy.entity.VersionEntity;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyFragment;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.view.HomeFragment;
import com.elrilin.fairy.ui.fairymine.view.MineFragment;
import com.elrilin.fairy.ui.mine.bookrack.view.MineBookrackActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.contract.VersionContract;
import com.elrilin.fairy.zlf.presenter.VersionPresenter;
import com.elrilin.fairy.zlf.ui.FairyCardDetailActivity;
import com.elrilin.fairy.zlf.ui.FairyMorningActivity;
import com.elrilin.fairy.zlf.ui.FashionStationActivity;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListActivity;
import com.elrilin.fairy.zlf.ui.star.StarReadActivity;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleActivity;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleDetailActivity;

public class MainActivity extends CActivity implements FreedomCallback, VersionContract.VersionLoadCallback {

    /**
     * The presenter reports back through onVersionLoaded, since this activity is passed in as its
     * callback.
     */
    private VersionPresenter presenter = new VersionPresenter(this);
    private IVersionDialog versionDialog;
    /**
     * Static handle set in initView and cleared to null in onDestroy, so getInstance returns null
     * before initView has run and after onDestroy.
     */
    public static MainActivity instance;

    /**
     * Overlay that is part of the layout; initData shows it, and its own buttons or the back key
     * hide it.
     */
    private View registSuccessDialog;
    private TextView cancelButton;
    private TextView sureButton;

    public static MainActivity getInstance() {
        return instance;
    }

    public static void setInstance(MainActivity instance) {
        MainActivity.instance = instance;
    }

    /**
     * Read again from the stored user on each VIP-gated click; a value of 0 is treated as not
     * logged in.
     */
    private long sessionid;
    private View mainView;

    /**
     * Public so other code can request a tab: a value of 0, 1 or 2 set before this activity
     * resumes makes onResume select that tab and reset to -1, which means no request.
     */
    public int pendingTab = -1;
    /**
     * Set only when the launch intent's openType is 1; it decides whether the first transaction
     * shows the mine page instead of home.
     */
    private boolean openedMineTab;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private AcademyFragment academyFragment;
    private MineFragment mineFragment;

    /**
     * Set in initView and read in initData, so initData depends on initView having run first; the
     * overlay views it uses are also found there.
     */
    private boolean showRegistSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

        // Does not wait for a result; the dialog is filled later in onVersionLoaded.
        presenter.checkVersion();

        if (showRegistSuccess) {
            registSuccessDialog.setVisibility(View.VISIBLE);

            // The empty listener still makes the overlay clickable, so taps on its background are
            // consumed instead of reaching the pages beneath it.
            registSuccessDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registSuccessDialog.setVisibility(View.GONE);
                }
            });

            // Confirm both dismisses the overlay and opens the bookrack, while cancel only
            // dismisses it.
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    registSuccessDialog.setVisibility(View.GONE);
                    startActivity(new Intent(MainActivity.this, MineBookrackActivity.class));
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the static handle so callers of getInstance stop reaching a destroyed activity.
        instance = null;

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        instance = this;
        versionDialog = findViewById(R.id.versionDialog);

        registSuccessDialog = findViewById(R.id.registsuccess_dialog);
        cancelButton = registSuccessDialog.findViewById(R.id.tv_cancel);
        sureButton = registSuccessDialog.findViewById(R.id.tv_sure);

        StatusBarUtils.setTranslucentForFragment(this, 0, null);
        StatusBarUtils.adjustStatusBar(MainActivity.this);
        // homeBnvBottom and fairyAcademyFlLayout are filled here, so every use of them must come
        // after this call.
        ButterKnife.bind(this);
        mainView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        homeBnvBottom.setMode(BottomNavigationBar.MODE_FIXED).setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        homeBnvBottom.setActiveColor(R.color.purple);

        // openType picks the initial tab and flags; an intent without this extra reads as 11.
        int openType = getIntent().getIntExtra("openType", 11);

        // All three branches add the same three tabs in the same order (0 home, 1 the listening
        // tab, 2 mine). They differ only in the first selected position and in whether they set
        // showRegistSuccess or openedMineTab.
        switch (openType) {
            //先显示首页，然后再弹注册成功的dialog
            case BaseType.HOME_OPEB_TYPE_RESGIT:
                showRegistSuccess = true;

                homeBnvBottom.addItem(new BottomNavigationItem(R.mipmap.tab1_selected, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab1)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab2_selected, "听书").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab2)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab3_selected, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab3)))
                        .setFirstSelectedPosition(0)
                        .initialise();

                break;
            //先显示我的
            case 1:

                openedMineTab = true;

                homeBnvBottom.addItem(new BottomNavigationItem(R.mipmap.tab1_selected, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab1)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab2_selected, "听书").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab2)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab3_selected, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab3)))
                        .setFirstSelectedPosition(2)
                        .initialise();

                break;
            default:

                homeBnvBottom.addItem(new BottomNavigationItem(R.mipmap.tab1_selected, "首页").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab1)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab2_selected, "听书").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab2)))
                        .addItem(new BottomNavigationItem(R.mipmap.tab3_selected, "我的").setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.tab3)))
                        .setFirstSelectedPosition(0)
                        .initialise();

                break;
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        //初始化各个fragment
        // After a rotation or a process restore the fragment manager already holds the pages it
        // restored: those are taken again, so no second set is added over them.
        academyFragment = (AcademyFragment) fragmentManager.findFragmentByTag("academy");
        if (academyFragment == null) {
            academyFragment = new AcademyFragment();
            // All three fragments share one container and stay attached; only hide and show decide
            // which one is visible, so each keeps its state across tab switches.
            fragmentTransaction.add(R.id.fairy_academy_fl_layout, academyFragment, "academy");
        }

        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.fairy_academy_fl_layout, homeFragment, "home");
        }

        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentTransaction.add(R.id.fairy_academy_fl_layout, mineFragment, "mine");
        }

        // Both branches hide all three first, so a restored fragment that was visible before is
        // hidden too; the show that follows in the same transaction leaves exactly one page
        // visible.
        if(openedMineTab) {
            fragmentTransaction.hide(homeFragment);
            fragmentTransaction.hide(academyFragment);
            fragmentTransaction.hide(mineFragment);
            fragmentTransaction.show(mineFragment);
        }else {
            fragmentTransaction.hide(homeFragment);
            fragmentTransaction.hide(academyFragment);
            fragmentTransaction.hide(mineFragment);
            fragmentTransaction.show(homeFragment);
        }

        fragmentTransaction.commit();


        // Each selection builds a fresh transaction over all three fragments. A position outside
        // 0–2 only runs the three hide calls.
        homeBnvBottom.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {

                // A fresh transaction is needed here because one that has already been committed
                // cannot be committed again.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.hide(academyFragment);
                fragmentTransaction.hide(homeFragment);
                fragmentTransaction.hide(mineFragment);

                // Position follows the tab order, so position 1 shows the academy page, which sits
                // under the second tab.
                switch (position) {
                    case 0:

                        fragmentTransaction.show(homeFragment);

                        break;

                    case 1:
                        fragmentTransaction.show(academyFragment);
                        break;

                    case 2:
                        fragmentTransaction.show(mineFragment);
                        break;
                }

                fragmentTransaction.commit();
            }

            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabUnselected(int position) {

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Example: with pendingTab = 2, this selects the mine tab and resets the value to -1, so a
        // later resume does nothing until a new request arrives.
        if (pendingTab != -1) {

            // If the bar has not been bound yet, the request is still cleared and is not retried.
            if(homeBnvBottom != null) {
                // Runs the tab listener, which shows the pending tab's page.
                homeBnvBottom.selectTab(pendingTab);
                // Rebuilds the bar with the pending tab as its highlighted first selection.
                homeBnvBottom.setFirstSelectedPosition(pendingTab).initialise();
            }

            pendingTab = -1;
        }

    }

    /**
     * Filled by the ButterKnife binding in initView, not by findViewById.
     */
    @BindView(R.id.home_bnv_bottom)
    BottomNavigationBar homeBnvBottom;
    @BindView(R.id.fairy_academy_fl_layout)
    FrameLayout fairyAcademyFlLayout;

    /**
     * Clicks that arrive without a click type take no action.
     */
    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder) {

    }

    /**
     * Click types not listed here are ignored; types 6–9 and 11 open their screens with no extras.
     */
    @Override
    public void onClickCallback(View view, int position, ViewHolderManager.ViewHolder holder, int clickType) {
        switch (clickType) {

            case 6:
                startActivity(new Intent(MainActivity.this, FairyMorningActivity.class));
                break;

            case 7:
                startActivity(new Intent(MainActivity.this, TodayAngleActivity.class));
                break;

            case 8:
                startActivity(new Intent(MainActivity.this, FashionStationActivity.class));
                break;

            case 9:
                startActivity(new Intent(MainActivity.this, StarReadActivity.class));
                break;

            case 11:
                startActivity(new Intent(MainActivity.this, FairyBookListActivity.class));
                break;

            case 12:

                // The extra is one-based: a click at position 0 sends class 1.
                startActivity(new Intent(MainActivity.this, FairyCardDetailActivity.class)
                        .putExtra("class", position + 1));
                break;

            //未登录时切到我的，非会员时去开通会员
            case BaseType.INTENT_TYPE_RADIO_VIP_BTN:

                // Gate for the play button: with no session the mine tab is shown; a level-0 user
                // gets a toast and the VIP page; any other level plays the audio through the
                // clicked holder, which must then be a HomeMatinViewHolder or the cast fails.
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid == 0) {
                    showMineTab();
                } else {
                    if (UserStore.getInstance().getUser().getLevel() == 0) {
                        ToastUtils.showToast("成为超级小仙女收听");
                        Intent intent = new Intent(this, MyVipActivity.class);
                        startActivity(intent);
                    } else {
                        ((HomeSecondDataBean.DataBean.MatinBean.HomeMatinViewHolder) holder)
                                .fragment_home_second_iv_matin_book_play_one.play();
                    }
                }
                break;
        }
    }

    @Override
    public void onClickCallback(View view, int position, String name, int sort, int pageType) {
        Intent intent;
        switch (pageType) {

            case BaseType.INTENT_TYPE_RADIO_VIP:
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid == 0) {
                    showMineTab();
                } else {
                    if (UserStore.getInstance().getUser().getLevel() == 0) {
                        ToastUtils.showToast("成为超级小仙女收听");
                        intent = new Intent(this, MyVipActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, VoiceBookActivity.class).putExtra("cate", name).putExtra("id", sort);
                        startActivity(intent);
                    }
                }
                break;

            // Unlike the VIP case, no login or level check is made before opening the book.
            case BaseType.INTENT_TYPE_RADIO:
                intent = new Intent(this, VoiceBookActivity.class).putExtra("cate", name).putExtra("id", sort);
                startActivity(intent);
                break;

            case BaseType.INTENT_TYPE_ANGLE:
                intent = new Intent(this, TodayAngleDetailActivity.class).putExtra("id", sort);
                startActivity(intent);
                break;

            case 4:
                intent = new Intent(this, StarReadActivity.class);
                startActivity(intent);
                break;
            case 5:
                startActivity(new Intent(MainActivity.this, FairyBookListActivity.class));
                break;
            case 6:
                // Same one-based class as clickType 12 above: position 2 sends class 3.
                intent = new Intent(this, FairyCardDetailActivity.class).putExtra("class", position + 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Switches to the mine page without going through the tab listener, then rebuilds the bar with
     * position 2 so its highlight matches the page shown.
     */
    public void showMineTab() {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.hide(academyFragment);
        fragmentTransaction.hide(homeFragment);
        fragmentTransaction.hide(mineFragment);

        fragmentTransaction.show(mineFragment);

        fragmentTransaction.commit();

        homeBnvBottom.setFirstSelectedPosition(2).initialise();


    }

    @Override
    public void onVersionLoaded(VersionEntity entity) {
        // The dialog decides what to show from the entity; nothing happens if no view was found
        // for its id.
        if (versionDialog != null)
            versionDialog.showVersion(entity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press closes at most one overlay, the version dialog first. With neither open,
        // the task moves to the background instead of finishing, so this activity and its
        // fragments stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (versionDialog.getVisibility() == View.VISIBLE) {
                versionDialog.setVisibility(View.GONE);
                return true;
            } else if (registSuccessDialog.getVisibility() == View.VISIBLE) {
                registSuccessDialog.setVisibility(View.GONE);
                return true;
            } else {
                moveTaskToBack(true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
