/*
 * Screen that shows a bundled agreement page: provateLayoutId supplies the layout, initView binds
 * views and styles the status bar and toolbar, and initData loads the page into the bound WebView.
 * initData depends on initView having run first, because webView is set by the binding.
 */
package com.elrilin.fairy.ui.mine.setting.view;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.CActivity;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

/**
 * 用户协议：在 WebView 中显示 assets 里的协议页面
 */
public class UserAgreementActivity extends CActivity {

    @BindView(R.id.activity_about_us_text3)
    WebView webView;
    private Unbinder bind;
    private ToolbarUtil toolbarutil;

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        // Fills webView from the layout; the returned Unbinder is kept so onDestroy can release
        // the binding.
        bind = ButterKnife.bind(this);
        StatusBarUtils.prepare(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        // Wires the toolbar and its title view to the agreement title string.
        toolbarutil = new ToolbarUtil(this, R.id.activity_about_us_toolbar, R.id.activity_about_us_toolbar_title, R.string.activity_user_agreement_title, 0);
    }

    @Override
    protected void initData() {
        webView.loadUrl("file:///android_asset/user_agreement.html");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken in initView.
        bind.unbind();
    }
}
