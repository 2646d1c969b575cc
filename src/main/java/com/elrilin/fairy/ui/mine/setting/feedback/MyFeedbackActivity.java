/*
 * Shows a feedback screen where the user types a suggestion and taps a finish control to send it.
 * The click handler reads the IEditVIew text, rejects an empty string with a toast, and otherwise
 * hands the text to FeedbackPresenterImpl. The presenter answers through onSubmitSuccess, which
 * shows a toast and closes the screen, or through onSubmitFailure, which only shows a toast so the
 * user can retry.
 */
package com.elrilin.fairy.ui.mine.setting.feedback;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.diyview.IEditVIew;
import com.elrilin.fairy.ui.mine.setting.feedback.contract.FeedbackContract;
import com.elrilin.fairy.ui.mine.setting.feedback.presenter.FeedbackPresenterImpl;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

public class MyFeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    /**
     * Set in initView and released in onDestroy; holds the bindings made by ButterKnife.
     */
    private Unbinder bind;
    private ToolbarUtil toolbarutil;
    @BindView(R.id.activity_my_feedback_toolbar_title)
    TextView activityMyFeedbackToolbarTitle;
    @BindView(R.id.activity_my_feedback_sugest)
    IEditVIew activityMyFeedbackSugest;

    /**
     * Hands the feedback presenter to the base class; onViewClicked later casts presenter back to
     * FeedbackPresenterImpl, so both places must keep the same type.
     */
    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_my_feedback;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must happen before the toolbar setup and before any use of the annotated views,
        // which stay null until this call.
        bind = ButterKnife.bind(this);
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_my_feedback_toolbar, R.id.activity_my_feedback_toolbar_title,
                R.string.activity_my_feedback_toolbar_title, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();//解除绑定
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    protected FeedbackPresenterImpl createPresenter() {
        return new FeedbackPresenterImpl(this);
    }

    @OnClick(R.id.activity_my_feedback_ll_finish)
    public void onViewClicked() {
        String suggestion = activityMyFeedbackSugest.getText().toString();
        // Only an exactly empty string is rejected; whitespace-only text such as "  " is not
        // trimmed and is submitted.
        if (!suggestion.equals("")) {
            ((FeedbackPresenterImpl) presenter).submitFeedback(suggestion);
        } else {
            ToastUtils.show("请填写意见");
        }
    }

    @Override
    public void onSubmitSuccess(String message) {
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void onSubmitFailure(String message) {
        ToastUtils.show(message);
    }
}
