/*
 * Shows the activation-code screen: an input field and a submit area. A click on the submit area
 * reads the field and, if it holds text, passes it to the presenter. The presenter answers through
 * onActivationSuccess, which toasts and closes the screen, or onActivationFailure, which toasts
 * and stays. ButterKnife bindings made in initView are released in onDestroy.
 */
package com.elrilin.fairy.ui.mine.activation.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.mine.activation.contract.ActivationContract;
import com.elrilin.fairy.ui.mine.activation.presenter.ActivationPresenterImpl;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

public class ActivationCodeActivity extends BaseActivity implements ActivationContract.ActivationView {
    @BindView(R.id.activity_activation_code_et_code)
    EditText activityActivationCodeEtCode;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;

    /**
     * createPresenter returns ActivationPresenterImpl, the type that onViewClicked casts the
     * inherited presenter field to.
     */
    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_activation_code;
    }

    /**
     * The field starts with its cursor hidden; the first tap on it turns the cursor on in
     * onViewClicked.
     */
    @Override
    protected void initData() {
        //隐藏光标
        activityActivationCodeEtCode.setCursorVisible(false);
    }


    @Override
    protected void initView() {
        super.initView();


        // bind is null until this runs, and onDestroy calls unbind on it.
        bind = ButterKnife.bind(this);

        //状态栏设置为亮色
        StatusBarUtils.setLightMode(this); //使状态栏字体变为黑色
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this,
                R.id.activity_activation_code_toolbar,
                R.id.activity_activation_code_toolbar_title,
                R.string.activity_activation_code_title,
                0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view and both click listeners; a second unbind throws
        // IllegalStateException.
        bind.unbind();

    }
    // 创建自己的presenter对象
    protected ActivationPresenterImpl createPresenter() {
        return new ActivationPresenterImpl(this);
    }
    @Override
    protected void initListener() {
    }

    //控件点击事件
    @OnClick({R.id.activity_activation_code_et_code, R.id.activity_activation_code_linearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_activation_code_et_code:
                //显示光标
                activityActivationCodeEtCode.setCursorVisible(true);    //再次点击显示光标
                // Once tapped, the field shows no hint, even if it is emptied again.
                activityActivationCodeEtCode.setHint("");

                break;
            case R.id.activity_activation_code_linearLayout:
                    //获得输入的字符
                String activationCode = activityActivationCodeEtCode.getText().toString();
                    //如果输入的内容为空
                if (TextUtils.isEmpty(activationCode)) {
                    // Only an empty field is rejected; any other text, of any length, is sent as
                    // typed.
                    ToastUtils.show("请输入8位激活码");
                }else {
                    //使用presenter提交激活码
                    ((ActivationPresenterImpl) presenter).activateCode(activationCode);

                }
                break;
        }
    }

    // 激活成功
    @Override
    public void onActivationSuccess(String message) {
        ToastUtils.show(message);
        // Only the success path closes the screen; after a failure the entered code stays in the
        // field.
        finish();   //关闭当前页面
    }
    // 激活失败
    @Override
    public void onActivationFailure(String message) {
        ToastUtils.show(message);

    }
}
