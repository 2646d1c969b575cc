/*
 * Drives the settings screen. It shows the cache size and push state, and routes taps to logout,
 * feedback, password change, cache clearing, push toggle, about and agreement screens. The push
 * state lives in the "isPush" preference, which defaults to true. That preference is read on load
 * and on each toggle, and written only after the push agent reports success, so the icon and
 * stored value change together. Logout clears the "system" preferences, opens the login screen,
 * and finishes both this activity and the main activity.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.ConfirmDialog;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.setting.contract.SettingContract;
import com.elrilin.fairy.ui.mine.setting.feedback.MyFeedbackActivity;
import com.elrilin.fairy.ui.mine.setting.password.SetPresenterActivity;
import com.elrilin.fairy.ui.mine.setting.presenter.SettingPresenterImpl;
import com.elrilin.fairy.ui.mine.user.login.view.LoginActivity;
import com.elrilin.fairy.utils.CacheUtils;
import com.elrilin.fairy.utils.SharePreferenceUtils;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToolbarUtil;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

public class MySettingActivity extends BaseActivity implements SettingContract.SettingView {

    @BindView(R.id.activity_my_setting_tv_cache)
    TextView activityMySettingTvCache;
    @BindView(R.id.activity_my_setting_iv_five)
    ImageView activityMySettingIvFive;
    /**
     * Created during field initialization, when the activity object is constructed, and passed the
     * activity as its context.
     */
    PushAgent pushAgent = PushAgent.getInstance(this);
    private Unbinder bind;
    private ToolbarUtil toolbarutil;
    private boolean pushEnabled;

    @Override
    protected BasePresenter ProvatePresenter() {
        // The presenter comes from an overridable factory, so a subclass can supply a different
        // SettingPresenterImpl.
        return createSettingPresenter();
    }

    protected SettingPresenterImpl createSettingPresenter() {
        return new SettingPresenterImpl(this);
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        StatusBarUtils.prepare(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_my_setting_toolbar, R.id.activity_my_setting_toolbar_title, R.string.activity_my_setting_toolbar_title, 0);


    }

    @Override
    protected void initData() {
        // The cache size is shown before the push icon is set; both read current state each time
        // the screen loads.
        loadCacheSize();
        pushAgent.setPushCheck(true);
        // A missing "isPush" value counts as true, so push shows as on until the user turns it
        // off.
        boolean isPush = (boolean) SharePreferenceUtils.getValue("isPush", true);
        if (isPush) {
            activityMySettingIvFive.setImageResource(R.mipmap.btn_settings_open);
        } else {
            activityMySettingIvFive.setImageResource(R.mipmap.btn_settings_close);
        }
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Errors while measuring the cache are only printed, so the label keeps its earlier text if
     * the size cannot be read.
     */
    private void loadCacheSize() {
        try {
            String cacheSize = CacheUtils.getCacheSize(this);
            activityMySettingTvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.activity_my_setting_linearLayout, R.id.activity_my_setting_rl_thre, R.id.activity_my_setting_rl_one, R.id.activity_my_setting_rl_four, R.id.activity_my_setting_rl_five, R.id.activity_my_setting_rl_six, R.id.activity_my_setting_rl_seven})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_my_setting_linearLayout://退出登录
                // The cache label is passed to the dialog as a view; the dialog only runs logout
                // after the user confirms.
                ConfirmDialog confirmDialog = new ConfirmDialog(MySettingActivity.this, activityMySettingTvCache);
                confirmDialog.show("是否退出登录", "取消", "确定");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });

                break;
            case R.id.activity_my_setting_rl_thre://意见反馈
                startActivity(new Intent(MySettingActivity.this, MyFeedbackActivity.class));
                break;
            case R.id.activity_my_setting_rl_one://修改密码
                startActivity(new Intent(MySettingActivity.this, SetPresenterActivity.class));
                break;
            case R.id.activity_my_setting_rl_four://清理缓存
                ConfirmDialog clearCacheDialog = new ConfirmDialog(MySettingActivity.this, activityMySettingTvCache);
                clearCacheDialog.show("确定清除缓存吗？", "取消", "确定");
                clearCacheDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The size is read again after clearing, so the label reflects whatever
                        // remains rather than assuming zero.
                        CacheUtils.clearCache(MySettingActivity.this);
                        loadCacheSize();
                    }
                });
                break;
            case R.id.activity_my_setting_rl_five://推送消息

                // The toggle reads the stored value, not the icon. With "isPush" true, the code
                // asks the agent to disable; with false, it asks it to enable.
                boolean isPush = (boolean) SharePreferenceUtils.getValue("isPush", true);
                if (isPush) {
                    pushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            // The icon and preference change only on success, so they stay in step
                            // with the agent.
                            activityMySettingIvFive.setImageResource(R.mipmap.btn_settings_close);
                            SharePreferenceUtils.putValue("isPush", false);
                        }

                        // On failure nothing changes: the icon and the stored value keep their old
                        // state.
                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    pushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            activityMySettingIvFive.setImageResource(R.mipmap.btn_settings_open);
                            SharePreferenceUtils.putValue("isPush", true);
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }


                break;
            case R.id.activity_my_setting_rl_six://关于我们
                startActivity(new Intent(MySettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.activity_my_setting_rl_seven://用户协议
                startActivity(new Intent(MySettingActivity.this, UserAgreementActivity.class));
                break;
        }
    }

    /**
     * 退出登陆
     */
    private void logout() {
        // Uses the private "system" preferences file, separate from whatever store
        // SharePreferenceUtils writes "isPush" to.
        SharedPreferences config = getSharedPreferences("system",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        // On commit, an editor applies clear before any put, whatever the call order. The file
        // therefore ends up holding only sessionid set to 0.
        editor.putLong("sessionid", 0L);
        editor.clear();
        editor.commit();
        // The login screen is started before this activity finishes, so the task is never left
        // without a visible screen.
        Intent intent = new Intent(MySettingActivity.this, LoginActivity.class);
        MySettingActivity.this.startActivity(intent);
        MySettingActivity.this.finish();
        // The main activity is found through a static reference. It is finished and the reference
        // set to null so that it is not finished again and not held after logout.
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().finish();
            MainActivity.setInstance(null);
        }
    }
}
