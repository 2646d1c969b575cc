/*
 * Builds the home screen and fills it from three presenter loads. initView binds the views and
 * sets fonts. initListener wires scrolling and pull-to-refresh. initData rebuilds the ten scene
 * shortcuts and asks HomePresenter for the first, second and third data sets, which come back
 * through showFirstData, showSecondData and showThirdData. The first set drives the once-a-day
 * dialog, the banner and two academy entries; the second fills a list whose adapter is only
 * created on a scroll; the third fills a two-column picture grid. onResume reloads the first set,
 * and onViewClicked routes taps to other screens.
 */
package com.elrilin.fairy.ui.fairyhome.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.base.freedom.FreedomAdapter;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.diyview.IDairyDialog;
import com.elrilin.fairy.diyview.MyScrollView;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyActivity;
import com.elrilin.fairy.ui.fairyhome.model.adapter.TenWayAdapter;
import com.elrilin.fairy.ui.fairyhome.model.bean.AdvertBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.TenWayBean;
import com.elrilin.fairy.ui.fairyhome.presenter.HomePresenter;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.RoundedCornersTransformation;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.manager.TenWayManager;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListActivity;
import com.elrilin.fairy.zlf.ui.scence.ListenSceneActivity;
import com.elrilin.fairy.zlf.ui.search.HomeSearchActivity;
import com.elrilin.fairy.zlf.ui.star.StarReadActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述：主界面
 */

public class HomeFragment extends BaseFragment implements HomeView {


    @BindView(R.id.dairy_dialog)
    IDairyDialog dairyDialog;
    @BindView(R.id.fragment_home_iv_fairyacademy)
    ImageView fragmentHomeIvFairyacademy;
    @BindView(R.id.fragment_home_tv_fairyacademy)
    TextView fragmentHomeTvFairyacademy;
    @BindView(R.id.fragment_home_iv_fairyacademy_all)
    ImageView fragmentHomeIvFairyacademyAll;
    @BindView(R.id.fragment_home_tv_fairyacademy_all)
    LinearLayout fragmentHomeTvFairyacademyAll;
    @BindView(R.id.fragment_home_iv_fairyacademy_one)
    ImageView fragmentHomeIvFairyacademyOne;
    @BindView(R.id.fragment_home_iv_fairyacademy_two)
    ImageView fragmentHomeIvFairyacademyTwo;
    @BindView(R.id.fragment_home_tv_fairyacademy_text)
    TextView fragmentHomeTvFairyacademyText;
    @BindView(R.id.fragment_home_tv_three)
    TextView fragmentHomeTvThree;
    @BindView(R.id.fragment_home_tv_two)
    TextView fragmentHomeTvTwo;
    @BindView(R.id.fragment_home_tv_fairyacademy_four)
    TextView fragmentHomeTvFairyacademyFour;
    @BindView(R.id.fragment_home_iv_fairyacademy_play_one)
    PlayMusicSimpleDraweeView fragmentHomeIvFairyacademyPlayOne;
    @BindView(R.id.fragment_home_tv_fairyacademy_twe)
    TextView fragmentHomeTvFairyacademyTwe;
    @BindView(R.id.fragment_home_v_twe)
    View fragmentHomeVTwe;
    @BindView(R.id.fragment_home_tv_fairyacademy_five)
    TextView fragmentHomeTvFairyacademyFive;
    @BindView(R.id.fragment_home_tv_fairyacademy_six)
    TextView fragmentHomeTvFairyacademySix;
    @BindView(R.id.fragment_home_tv_fairyacademy_seven)
    TextView fragmentHomeTvFairyacademySeven;
    @BindView(R.id.fragment_home_tv_fairyacademy_eight)
    TextView fragmentHomeTvFairyacademyEight;
    @BindView(R.id.fragment_home_iv_fairyacademy_play_two)
    PlayMusicSimpleDraweeView fragmentHomeIvFairyacademyPlayTwo;
    @BindView(R.id.fragment_home_tv_fairyacademy_nine)
    TextView fragmentHomeTvFairyacademyNine;
    @BindView(R.id.fragment_home_tv_fairyacademy_three)
    TextView fragmentHomeTvFairyacademyThree;
    @BindView(R.id.fragment_home_tv_fairyacademy_infol)
    TextView fragmentHomeTvFairyacademyInfol;
    @BindView(R.id.fragment_home_tv_fairyacademy_one)
    TextView fragmentHomeTvFairyacademyOne;
    @BindView(R.id.fragment_home_vip_tv_two)
    TextView fragmentHomeVipTvTwo;
    @BindView(R.id.fragment_home_vip_tv_three)
    TextView fragmentHomeVipTvThree;
    @BindView(R.id.fragment_home_iv_one)
    ImageView fragmentHomeIvOne;
    @BindView(R.id.fragment_home_tv_fairybooklist)
    TextView fragmentHomeTvFairybooklist;
    @BindView(R.id.fragment_home_iv_fairybooklist)
    ImageView fragmentHomeIvFairybooklist;
    @BindView(R.id.fragment_home_tv_starreadclub)
    TextView fragmentHomeTvStarreadclub;
    @BindView(R.id.fragment_home_iv_starreadclub)
    ImageView fragmentHomeIvStarreadclub;
    @BindView(R.id.fragment_home_v_one)
    View fragmentHomeVOne;
    @BindView(R.id.fragment_home_vip_tv_one)
    TextView fragmentHomeVipTvOne;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.fragment_home_ll_vip)
    LinearLayout fragmentHomeLlVip;
    @BindView(R.id.fragment_home_tv_head)
    ImageView fragmentHomeTvHead;
    @BindView(R.id.fragment_home_msv_layout)
    MyScrollView fragmentHomeMsvLayout;
    @BindView(R.id.fragment_home_xb_banner)
    XBanner fragmentHomeXbBanner;
    @BindView(R.id.fragment_home_rv_pic_list)
    RecyclerView fragmentHomeRvPicList;
    @BindView(R.id.fragment_home_rl_head_layout)
    RelativeLayout fragmentHomeRlHeadLayout;
    @BindView(R.id.fragment_home_rv_tenway)
    RecyclerView fragmentHomeRvTenWay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fragment_home_rv_list)
    RecyclerView fragmentHomeRvList;
    Unbinder unbinder;

    /**
     * Picture from the first data set's open entry; showDailyDialog only shows the dialog while
     * this is non-null.
     */
    private String pic;

    /**
     * id and openId are both set from the same open entry id in showFirstData and both start at 0,
     * so they always hold the same value.
     */
    private int id;
    private int openId;

    /**
     * Replaced with a new list on each showFirstData; the banner loader reads this field when each
     * page loads, not a copy taken earlier.
     */
    private ArrayList<String> bannerPics;//banner中的图片地址
    /**
     * Stays null until the first scroll event after secondData is set; showSecondData only
     * notifies it when it already exists.
     */
    private FreedomAdapter listAdapter;//二级列表
    private FreedomAdapter picListAdapter;//底部图片列表
    /**
     * Null until showSecondData runs; the scroll listener uses it to choose between requesting the
     * data and building the list.
     */
    private HomeSecondDataBean.DataBean secondData;//二级列表数据
    /**
     * Holds six entries in a fixed order after showSecondData; emptied by pull-to-refresh and by
     * each showSecondData before it refills.
     */
    private List secondaryItems = new ArrayList();//用来保存二级列表中数据的实体
    private List<HomeThirdDataBean.DataBean> thirdData;//列表中对应的数据
    /**
     * Cleared and refilled with ten entries on each initData, then handed to TenWayManager.
     */
    private List<TenWayBean> tenWayItems = new ArrayList<>();//10个场景的数据

    /**
     * Returns createPresenter's HomePresenter; the casts of presenter to HomePresenter throughout
     * this class rely on that type.
     */
    @Override
    protected BasePresenter provatePresenter() {
        return createPresenter();
    }

    /**
     * Passes this fragment as the HomeView, so results come back through the show methods below.
     */
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding must come first: applyFonts and every later use of the @BindView fields need the
        // views assigned.
        unbinder = ButterKnife.bind(this, view);
        //设置自定义字体
        applyFonts();
    }

    private void applyFonts() {
        // Loads the kaiti font from the app assets on each call and applies it to three text
        // views.
        Typeface fontInfoFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/kaiti.TTF");
        fragmentHomeTvThree.setTypeface(fontInfoFont);
        fragmentHomeVipTvTwo.setTypeface(fontInfoFont);
        fragmentHomeTvFairyacademyOne.setTypeface(fontInfoFont);
    }

    @Override
    protected void initListener() {

        //添加滑动监听
        fragmentHomeMsvLayout.setOnScrollListener(
                new MyScrollView.OnScrollListener() {
                    // Until showSecondData has stored a result, each scroll event asks the
                    // presenter for the second data; after that, the first scroll builds the list
                    // once.
                    @Override
                    public void onScrollChanged(int scrollY) {
                        //加载列表，只加载一次
                        if (secondData == null) {
                            ((HomePresenter) presenter).loadSecondData();
                        } else if (listAdapter == null) {//更新
                            // Built over secondaryItems, which showSecondData has filled by the
                            // time secondData is non-null.
                            listAdapter = new FreedomAdapter(getActivity(), secondaryItems);
                            fragmentHomeRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
                            fragmentHomeRvList.setItemAnimator(new DefaultItemAnimator());
                            fragmentHomeRvList.setAdapter(listAdapter);
                        }
                        // The two conversions cancel out, so alpha ends up close to scrollY
                        // itself. For example, with density 3 and scrollY 100, px is 300 and alpha is
                        // (int)(100 + 0.5) = 100. The header therefore fades in as the page
                        // scrolls down.
                        int px = dpToPx(getActivity(), scrollY);
                        int alpha = pxToDp(getActivity(), px);
                        // Color.argb takes an alpha from 0 to 255; scrollY 0 gives a fully
                        // transparent white header.
                        fragmentHomeRlHeadLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));//设置背景的透明度
                        // The logo is hidden on every scroll event and shown again below only when
                        // the header is almost opaque.
                        fragmentHomeTvHead.setVisibility(View.GONE);//将顶部的logo隐藏（或者显示）
                        // Past 250 the header is fixed at opaque white, which also covers offsets
                        // above 255 that lie outside argb's alpha range.
                        if (alpha > 250) {
                            fragmentHomeTvHead.setVisibility(View.VISIBLE);
                            fragmentHomeRlHeadLayout.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        }
                    }
                });
        //下拉刷新设置
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//下拉
                // initData refills tenWayItems itself but not secondaryItems, so this list is
                // emptied here before the second data is requested again.
                secondaryItems.clear();//清除数据，避免刷新之后叠加重复
                initData();
            }
        });
    }

    /**
     * Rounds to nearest by adding 0.5 before the int cast: density 2.75 and 10 dp give 27.5 + 0.5
     * = 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding the other way: 28 px at density 2.75 is 10.18 + 0.5, truncated to 10 dp.
     */
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clearing first keeps repeated refreshes from growing the scene list past ten entries.
        tenWayItems.clear();//刷新数据
        initTenWayItems();//初始化十个场景
        ((HomePresenter) presenter).loadFirstData();
        ((HomePresenter) presenter).loadSecondData();
        ((HomePresenter) presenter).loadThirdData();
    }

    /**
     * 添加弹窗逻辑
     */
    private void showDailyDialog() {
        //创建系统时间格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        //将当前日期格式化
        String currentDate = dateFormat.format(new Date(System.currentTimeMillis()));
        //获取本地缓存的时间
        String savedDate = (String) SharePreferenceUtils.getValue("openTime", "yyyy年MM月dd日");
        //比较是否相等
        if (!currentDate.equals(savedDate) && pic != null) {
            // The dialog appears only when the stored openTime differs from today and a picture is
            // known, and openTime is then set to today. It shows at most once per calendar day,
            // however often onResume reloads the first data. The second argument to getValue is
            // the pattern text itself, which a formatted date can never equal.
            dairyDialog.show(id, pic);
            //如果开机图片不为空就显示开机图片
            if (pic != null) {
                dairyDialog.show(openId, pic);
            }
            //保存当前日期
            SharePreferenceUtils.putValue("openTime", currentDate);
        }
    }


    private void initTenWayItems() {
        // The third argument runs from 1 to 10 in list order, so each one equals its list position
        // plus one.
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_arrangement, "整理听", 1));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_makeup, "化妆听", 2));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_face, "面膜听", 3));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_bath, "沐浴听", 4));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_free, "空闲听", 5));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_sleep, "午休听", 6));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_sport, "运动听", 7));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_road, "路上听", 8));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_coffee, "咖啡听", 9));
        tenWayItems.add(new TenWayBean(R.mipmap.btn_home_alone, "孤单听", 10));
        // Publishes the list to the shared TenWayManager only after all ten entries are added.
        TenWayManager.getInstance().setTenWays(tenWayItems);
        //设置布局管理器
        fragmentHomeRvTenWay.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // A five-column grid lays the ten scenes out as two rows of five; a new adapter is created
        // on every initData.
        TenWayAdapter adapter = new TenWayAdapter(tenWayItems, getActivity());
        fragmentHomeRvTenWay.setAdapter(adapter);
        adapter.setWayClickListener(new TenWayAdapter.WayClickListener() {
            @Override
            public void onWayClick(int position) {
                // Passes the clicked position from the adapter callback as ListenSceneActivity's
                // position extra.
                startActivity(new Intent(getActivity(), ListenSceneActivity.class).putExtra("position", position));
            }
        });

    }

    @Override
    protected int provateLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * 初始化各个位置的数据（按顺序进行数据处理）
     *
     * @param data 首界面数据
     */
    @Override
    public void showFirstData(HomeFirstDataBean data) {

        //将banner中的数据取出来
        HomeFirstDataBean.DataBean dataBean = data.getData();
        // With null data this method changes nothing and does not end the refresh; finishRefresh
        // is only reached past this check.
        if (dataBean != null) {
            //第一次刷新成功之后就可以关闭了
            refreshLayout.finishRefresh();
            //取出开机图片数据，显示每日推荐的图片
            HomeFirstDataBean.DataBean.OpenBean open = dataBean.getOpen();
            if (open != null) {
                // pic, id and openId are set only when an open entry is present, and
                // showDailyDialog runs right after with them.
                pic = open.getPic();
                id = open.getId();
                openId = open.getId();
                showDailyDialog();
            }

            List<HomeFirstDataBean.DataBean.BannerBean> banner = dataBean.getBanner();

            // A fresh list on each call; bannerPics is filled with the pic of every banner entry
            // in order, matching banner positions.
            bannerPics = new ArrayList<>();
            //取banner中的每一张图片
            for (int i = 0; i < banner.size(); i++) {
                bannerPics.add(banner.get(i).getPic());
            }

            /**
             * 设置首界面banner展示
             */
            fragmentHomeXbBanner.setData(bannerPics, null);
            fragmentHomeXbBanner.setPageChangeDuration(2000);//页面切换时长2000毫秒
            // Auto play restarts on each first-data response, which onResume requests, so it
            // resumes after the stopAutoPlay in onStop.
            fragmentHomeXbBanner.startAutoPlay();//开始自动播放
            //设置图片圆角角度
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(MyApp.getContext(), 10);
            //通过RequestOptions扩展功能
            final RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.fairybannerplaceholder)//设置图片加载出来之前的占位图
                    .centerCrop()
                    .dontAnimate()
                    .transform(roundedCornersTransformation);//图片圆角为10

            // The loader is installed again on each call; its position indexes bannerPics, the
            // same list passed to setData above.
            fragmentHomeXbBanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, View view, int position) {
                    Glide.with(MyApp.getContext()).load(bannerPics.get(position)).apply(options).into((ImageView) view);
                }
            });

            //通过RequestOptions扩展功能
            final RequestOptions options1 = new RequestOptions()
                    .placeholder(R.mipmap.xnjplaceholder)//设置图片加载出来之前的占位图
                    .centerCrop()
                    .dontAnimate()
                    .transform(new RoundedCornersTransformation(MyApp.getContext(), 5));//图片圆角为5

            //梦幻学院 一刷到两个
            Glide.with(MyApp.getContext()).load(dataBean.getAcademy().get(0).getCover()).apply(options1).into(fragmentHomeIvFairyacademyOne);
            // Indexes 0 and 1 are read directly here and below, so the academy list must hold at
            // least two entries.
            Glide.with(MyApp.getContext()).load(dataBean.getAcademy().get(1).getCover()).apply(options1).into(fragmentHomeIvFairyacademyTwo);
            // The listeners capture this response's dataBean, so a tap uses the ids from the
            // response that set them.
            fragmentHomeIvFairyacademyOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), VoiceBookActivity.class).putExtra("cate", "academy").putExtra("id", dataBean.getAcademy().get(0).getId()));
                }
            });
            fragmentHomeIvFairyacademyTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), VoiceBookActivity.class);
                    intent.putExtra("cate", "academy");
                    intent.putExtra("id", dataBean.getAcademy().get(1).getId());
                    getActivity().startActivity(intent);
                }
            });
            // Entry 0 fills the first title and info2 pair; tapping its info2 text opens the entry
            // with its own cate instead of the fixed academy value used by the image taps.
            fragmentHomeTvFairyacademyThree.setText(dataBean.getAcademy().get(0).getTitle());
            fragmentHomeTvFairyacademyFour.setText(dataBean.getAcademy().get(0).getInfo2());
            fragmentHomeTvFairyacademyFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), VoiceBookActivity.class).putExtra("cate", dataBean.getAcademy().get(0).getCate()).putExtra("id", dataBean.getAcademy().get(0).getId()));
                }
            });
            // Entry 1 fills the second title and info2 pair in the same way.
            fragmentHomeTvFairyacademyEight.setText(dataBean.getAcademy().get(1).getTitle());
            fragmentHomeTvFairyacademyNine.setText(dataBean.getAcademy().get(1).getInfo2());
            fragmentHomeTvFairyacademyNine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), VoiceBookActivity.class).putExtra("cate", dataBean.getAcademy().get(1).getCate()).putExtra("id", dataBean.getAcademy().get(1).getId()));
                }
            });
            //显示第几朵
            fragmentHomeTvFairyacademyOne.setText("第" + dataBean.getAcademy().get(0).getId() + "朵");

            // Entry 0 feeds the first player view and every later index feeds the second, each as
            // a Music of type COLLECT_TYPE_ACADEMY built from that entry's id, title, cover,
            // audio, free time and bought flag.
            if (dataBean != null && dataBean.getAcademy() != null) {
                for (int i = 0; i < dataBean.getAcademy().size(); i++) {
                    if (i == 0) {
                        fragmentHomeIvFairyacademyPlayOne.setMusic(0, 0, new Music(dataBean.getAcademy().get(i).getId(),
                                BaseType.COLLECT_TYPE_ACADEMY,
                                dataBean.getAcademy().get(i).getTitle(),
                                dataBean.getAcademy().get(i).getCover(),
                                dataBean.getAcademy().get(i).getAudio(),
                                dataBean.getAcademy().get(i).getFree_time(),
                                dataBean.getAcademy().get(i).getIsbuy()
                        ));
                    } else {
                        fragmentHomeIvFairyacademyPlayTwo.setMusic(0, 0, new Music(dataBean.getAcademy().get(i).getId(),
                                BaseType.COLLECT_TYPE_ACADEMY,
                                dataBean.getAcademy().get(i).getTitle(),
                                dataBean.getAcademy().get(i).getCover(),
                                dataBean.getAcademy().get(i).getAudio(),
                                dataBean.getAcademy().get(i).getFree_time(),
                                dataBean.getAcademy().get(i).getIsbuy()
                        ));
                    }
                }
            }
        }
    }

    @Override
    public void showSecondData(HomeSecondDataBean data) {
        secondData = data.getData();
        // Cleared before adding so repeated responses do not stack duplicate entries.
        secondaryItems.clear();
        //把二级列表数据全部添加到实体中
        secondaryItems.add(secondData.getMatin());
        secondaryItems.add(secondData.getAngel());
        // Only the first element of radio and of salon is used, so each list must hold at least
        // one.
        secondaryItems.add(secondData.getRadio().get(0));
        secondaryItems.add(secondData.getRead());
        secondaryItems.add(secondData.getBooks());
        secondaryItems.add(secondData.getSalon().get(0));
        //列表适配器在第一次滑动时才创建
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showThirdData(HomeThirdDataBean data) {
        thirdData = data.getData();
        // A new adapter and layout manager are installed on every response rather than updating
        // the old ones.
        picListAdapter = new FreedomAdapter(getActivity(), thirdData);

        fragmentHomeRvPicList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        fragmentHomeRvPicList.setItemAnimator(new DefaultItemAnimator());
        fragmentHomeRvPicList.setAdapter(picListAdapter);
        // Ends pull-to-refresh as well, so the indicator stops when either the first or the third
        // data arrives; load more is switched off after each response.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(false);
        picListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAdvert(AdvertBean.DataBean data) {
        // These locals shadow the pic and id fields, so an advert leaves what showDailyDialog uses
        // unchanged.
        String pic = data.getImg();
        int id = data.getId();
        dairyDialog.show(id, pic);
    }

    /**
     * Presenter messages are ignored here.
     */
    @Override
    public void showMessage(String msg) {

    }




    @Override
    public void onResume() {
        // Each resume reloads the first data, which restarts the banner and repeats the once-a-day
        // dialog check.
        super.onResume();
        ((HomePresenter) presenter).loadFirstData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner timer while hidden; showFirstData starts it again after the next
        // resume's load.
        fragmentHomeXbBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }

    /**
     * Written only by the VIP tap branches; a value of 0 is taken as no login session.
     */
    private long sessionid;

    /**
     * Paired image and text ids share one case, so both views of a pair open the same screen.
     */
    @OnClick({R.id.fragment_home_iv_fairybooklist, R.id.fragment_home_tv_fairybooklist, R.id.fragment_home_iv_back_two, R.id.fragment_home_iv_fairyacademy, R.id.fragment_home_tv_fairyacademy_all, R.id.fragment_home_tv_fairyacademy_six, R.id.fragment_home_vip_tv_three, R.id.fragment_home_iv_starreadclub, R.id.fragment_home_tv_starreadclub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_home_iv_fairybooklist:
            case R.id.fragment_home_tv_fairybooklist:
                startActivity(new Intent(getActivity(), FairyBookListActivity.class));
                break;
            case R.id.fragment_home_tv_starreadclub:
            case R.id.fragment_home_iv_starreadclub:
                startActivity(new Intent(getActivity(), StarReadActivity.class));
                break;
            case R.id.fragment_home_iv_fairyacademy:
                startActivity(new Intent(getActivity(), AcademyActivity.class));
                break;
            case R.id.fragment_home_tv_fairyacademy_six:
                // With a session the VIP screen opens; otherwise the host activity, which this
                // cast requires to be MainActivity, switches to its mine tab.
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid != 0) {
                    startActivity(new Intent(getActivity(), MyVipActivity.class));
                } else {
                    ((MainActivity) getActivity()).showMineTab();
                }
                break;
            case R.id.fragment_home_tv_fairyacademy_all:
                startActivity(new Intent(getActivity(), AcademyActivity.class));
                break;
            case R.id.fragment_home_vip_tv_three:
                // Same session check as the six text above, applied to the VIP banner text.
                sessionid = UserStore.getInstance().getUser().getSessionid();
                if (sessionid != 0) {
                    startActivity(new Intent(getActivity(), MyVipActivity.class));
                } else {
                    ((MainActivity) getActivity()).showMineTab();
                }
                break;
            case R.id.fragment_home_iv_back_two:
                // The iv_back_two image opens the search screen.
                startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                break;
        }
    }


}
