/*
 * Profile tab that switches between a logged-in and a logged-out layout and fills the logged-in
 * one from the server. On each resume it reads the session id from UserStore; when one exists it
 * shows the logged-in layout and asks MinePresenter to load the profile, which calls back into
 * showUserInfo or showSessionExpired. Views and click handlers are wired by ButterKnife in
 * initView and released in onDestroyView. A single onViewClicked switch routes taps to the login
 * screen or to the other pages.
 */
package com.elrilin.fairy.ui.fairymine.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseFragment;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.MessageDialog;
import com.elrilin.fairy.ui.fairymine.model.bean.MineMyBean;
import com.elrilin.fairy.ui.fairymine.presenter.MinePresenter;
import com.elrilin.fairy.ui.mine.activation.view.ActivationCodeActivity;
import com.elrilin.fairy.ui.mine.basicInfo.view.BasicInfoChangeActivity;
import com.elrilin.fairy.ui.mine.bookrack.view.MineBookrackActivity;
import com.elrilin.fairy.ui.mine.collect.view.MineCollectActivity;
import com.elrilin.fairy.ui.mine.download.view.MineDownloadActivity;
import com.elrilin.fairy.ui.mine.message.view.MyMessageActivity;
import com.elrilin.fairy.ui.mine.setting.view.MySettingActivity;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.utils.ScreenUtils;
import com.elrilin.fairy.utils.UserStore;

public class MineFragment extends BaseFragment implements MineView {


    /**
     * Bound by MineFragment_ViewBinding from the fragment_mine layout; each is null before
     * initView binds it and again after onDestroyView.
     */
    @BindView(R.id.fragment_mine_iv_setting)
    ImageView fragmentMineIvSetting;

    @BindView(R.id.fragment_mine_ll_myinfo)
    LinearLayout fragmentMineLlMyinfo;
    @BindView(R.id.fragment_mine_tv_login)
    TextView fragmentMineTvLogin;
    @BindView(R.id.fragment_mine_notlogin_layout)
    ConstraintLayout fragmentMineNotloginLayout;
    @BindView(R.id.fragment_mine_notlogin_bkg)
    ImageView fragmentMineNotloginBkg;
    @BindView(R.id.fragment_mine_logined_layout)
    ConstraintLayout fragmentMineLoginedLayout;
    @BindView(R.id.fragment_mine_tv_myVip_info)
    TextView fragmentMineTvMyVipInfo;
    @BindView(R.id.fragment_mine_tv_newmessagecount)
    TextView fragmentMineTvNewmessagecount;
    @BindView(R.id.fragment_mine_iv_myVip_icon)
    ImageView fragmentMineIvMyVipIcon;
    @BindView(R.id.fragment_mine_sdv_head)
    SimpleDraweeView fragmentMineSdvHead;
    @BindView(R.id.fragment_mine_iv_nickname)
    TextView fragmentMineIvNickname;

    /**
     * One Intent serves both login and register; each click sets the intent_type extra before
     * starting it, overwriting the value from the previous tap.
     */
    private Intent loginIntent;

    /**
     * Set in initView and used there as the width of the background image.
     */
    private int screenWidth;

    Unbinder unbinder;

    @Override
    protected BasePresenter provatePresenter() {
        // Hands the base class a MinePresenter; onResume casts presenter back to that type, so the
        // two must stay in step.
        return createPresenter();
    }

    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding must come first: every bound field used below is null until this call, and the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        //字体
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/kaiti.TTF");
        // The font is loaded from the app's assets on every initView and applied only to the login
        // text.
        fragmentMineTvLogin.setTypeface(typeface);
        //背景
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.bg_my);
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        int scaledHeight = ScreenUtils.getScaledHeight(screenWidth, bitmap);
        ViewGroup.LayoutParams layoutParams = fragmentMineNotloginBkg.getLayoutParams();
        // Width and height are both overwritten so the image view spans the screen width at the
        // computed height.
        layoutParams.height = scaledHeight;
        layoutParams.width = screenWidth;
        fragmentMineNotloginBkg.setLayoutParams(layoutParams);
        //Intent
        loginIntent = new Intent(getActivity(), LoginActivity.class);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int provateLayoutId() {
        // Layout whose ids the binding class looks up; every id it expects must exist here, or
        // binding throws.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second call throws IllegalStateException,
        // since the binding drops its target on the first call.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A sessionid of 0 means not logged in; in that case the logged-out layout is shown and
        // no profile request is made.
        long sessionid = UserStore.getInstance().getUser().getSessionid();
        if (sessionid != 0) {
            // The logged-in layout is shown before the request returns, so its views keep their
            // previous or layout-default content until showUserInfo runs.
            showLoggedIn();
            ((MinePresenter) presenter).loadUserInfo();
        } else {
            showLoggedOut();
        }
    }

    @OnClick({R.id.fragment_mine_iv_myMessage, R.id.fragment_mine_tv_login, R.id.fragment_mine_rl_bookrack,
            R.id.fragment_mine_ll_myVip, R.id.fragment_mine_ll_setting, R.id.fragment_mine_iv_register, R.id.fragment_mine_rl_activation,
            R.id.fragment_mine_rl_download, R.id.fragment_mine_ll_myinfo, R.id.fragment_mine_sdv_head,
            R.id.fragment_mine_iv_setting, R.id.fragment_mine_rl_mycollect, R.id.fragment_mine_rl_invitation})
    public void onViewClicked(View view) {
        // Every bound click id routes here and the switch picks the destination by id;
        // fragment_mine_iv_setting and fragment_mine_ll_setting both open MySettingActivity.
        switch (view.getId()) {
            case R.id.fragment_mine_iv_setting:
                //设置
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MySettingActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.fragment_mine_tv_login:
                //登陆
                if (getActivity() != null) {
                    // Marks this launch as login; the register case below writes register into the
                    // same Intent under the same key.
                    loginIntent.putExtra("intent_type", "login");
                    getActivity().startActivity(loginIntent);
                }
                break;
            case R.id.fragment_mine_iv_register:
                //注册
                if (getActivity() != null) {
                    loginIntent.putExtra("intent_type", "register");
                    getActivity().startActivity(loginIntent);
                }
                break;

            case R.id.fragment_mine_ll_myVip:
                //我购买的会员
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MyVipActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_iv_myMessage:
                //我的消息
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MyMessageActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_rl_bookrack:
                //书架
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MineBookrackActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_rl_download:
                //下载
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MineDownloadActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_rl_mycollect:
                //收藏
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MineCollectActivity.class);
                    getActivity().startActivity(intent);
                }

                break;
            case R.id.fragment_mine_ll_setting:
                //设置
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), MySettingActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_rl_activation:
                //激活
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), ActivationCodeActivity.class);
                    getActivity().startActivity(intent);
                }
                break;

            case R.id.fragment_mine_ll_myinfo:
                //个人信息
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), BasicInfoChangeActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * showLoggedIn and showLoggedOut always set the two layouts to opposite visibility, so exactly
     * one of them is shown.
     */
    private void showLoggedIn() {
        fragmentMineNotloginLayout.setVisibility(View.GONE);
        fragmentMineLoginedLayout.setVisibility(View.VISIBLE);
    }

    private void showLoggedOut() {
        fragmentMineNotloginLayout.setVisibility(View.VISIBLE);
        fragmentMineLoginedLayout.setVisibility(View.GONE);
    }

    @Override
    public void showUserInfo(MineMyBean.DataBean data) {
        // level decides member state; vip is shown, as a remaining day count, only when level is
        // nonzero.
        int level = data.getLevel();
        long vip = data.getVip();
        int mess = data.getMess();
        final String icon = data.getIcon();
        String nickname = data.getNickname();
        fragmentMineIvNickname.setText(nickname);
        // The head image load is posted to the view's message queue, so it runs later on the main
        // thread rather than inside this call.
        fragmentMineSdvHead.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader.loadUrl(fragmentMineSdvHead, icon);
            }
        });
        //消息
        if (mess == 0) {
            fragmentMineTvNewmessagecount.setText("暂无新消息");
        } else {
            fragmentMineTvNewmessagecount.setText(mess + "条新消息");
        }
        //会员
        if (level == 0) {
            fragmentMineIvMyVipIcon.setImageResource(R.mipmap.btn_my_vip);
            fragmentMineTvMyVipInfo.setText("没有购买会员");
        } else {
            String day = "剩余" + vip + "天";
            fragmentMineIvMyVipIcon.setImageResource(R.mipmap.btn_my_vip_buy);
            fragmentMineTvMyVipInfo.setText(day);
        }

    }

    @Override
    public void showSessionExpired() {
        // The logged-out layout is shown and UserStore.clearAll runs before the dialog appears, so
        // confirming only has to open the login screen.
        showLoggedOut();
        UserStore.getInstance().clearAll();
        MessageDialog dialog = new MessageDialog(getActivity(), fragmentMineIvNickname);
        dialog.show("您的账号过期或在另一台设备登录，请重新登录", "确定");
        dialog.setOnConfirmListener(new MessageDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Starts LoginActivity with a fresh Intent that carries no intent_type extra,
                // unlike the login and register taps.
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }
}
