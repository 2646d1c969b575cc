/*
 * Lets the user change a password by entering the old, new and confirmation passwords and tapping
 * finish. Text watchers on the three EditText fields keep their current lengths in fields. The
 * click handler checks those lengths against MIN_PASSWORD_LENGTH in the order old, new,
 * confirmation, and stops at the first failure with a toast. Only when all three are long enough
 * and the trimmed confirmation equals the trimmed new password does it pass old and new to
 * PasswordChangePresenterImpl. The reply arrives as showSuccess, which closes the screen, or as
 * showError.
 */
package com.elrilin.fairy.ui.mine.setting.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseActivity;
import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.ui.mine.setting.password.contract.PasswordChangeContract;
import com.elrilin.fairy.ui.mine.setting.password.presenter.PasswordChangePresenterImpl;
import com.elrilin.fairy.utils.StatusBarUtils;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.ToolbarUtil;

public class SetPresenterActivity extends BaseActivity implements PasswordChangeContract.PasswordChangeView {

    /**
     * Shortest length accepted for each of the three fields; with 6, "12345" is refused and
     * "123456" passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    @BindView(R.id.activity_change_pwd_et_newpwd)
    EditText activityChangePwdEtNewpwd;
    @BindView(R.id.activity_change_pwd_et_oldpwd)
    EditText activityChangePwdEtOldpwd;
    @BindView(R.id.activity_change_pwd_et_verifypwd)
    EditText activityChangePwdEtVerifypwd;
    private ToolbarUtil toolbarutil;
    private Unbinder bind;

    /**
     * Lengths recorded by the watchers in initListener; they start at 0, so a field that was never
     * edited fails the length check.
     */
    private int newPwdLength = 0;
    private int oldPwdLength = 0;
    private int verifyPwdLength = 0;

    /**
     * Supplies the presenter that onViewClicked casts to PasswordChangePresenterImpl; the two
     * places must keep the same type.
     */
    @Override
    protected BasePresenter ProvatePresenter() {
        return createPresenter();
    }

    @Override
    protected int provateLayoutId() {
        return R.layout.activity_set_presenter;
    }

    @Override
    protected void initView() {
        super.initView();
        bind = ButterKnife.bind(this);
        StatusBarUtils.init(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        toolbarutil = new ToolbarUtil(this, R.id.activity_change_pwd_toolbar, R.id.activity_change_pwd_toolbar_title,
                R.string.activity_change_pwd_toolbar_title, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Each watcher only records the field's length after every edit; no validation runs while
        // the user is typing.
        activityChangePwdEtNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPwdLength = editable.length();
            }
        });
        activityChangePwdEtOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                oldPwdLength = editable.length();
            }
        });

        activityChangePwdEtVerifypwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                verifyPwdLength = editable.length();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();//解除绑定
    }

    protected PasswordChangePresenterImpl createPresenter() {
        return new PasswordChangePresenterImpl(this);
    }


    /**
     * Success closes the screen after the toast; showError keeps it open with the typed values so
     * the user can edit them and retry.
     */
    @Override
    public void showSuccess(String message) {
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @OnClick(R.id.activity_change_pwd_ll_finish)
    public void onViewClicked(View view) {
        // The switch handles only the finish control, the one id bound to this method; any other
        // id falls to default and does nothing.
        switch (view.getId()) {
            case R.id.activity_change_pwd_ll_finish:
                String oldPwd = activityChangePwdEtOldpwd.getText().toString().trim();
                // The length check reads oldPwdLength, the full text length counted by the
                // watcher, not the length of the trimmed oldPwd.
                if (oldPwdLength < MIN_PASSWORD_LENGTH) {
                    Toast.makeText(SetPresenterActivity.this, "旧密码小于六位", Toast.LENGTH_SHORT).show();
                } else {
                    String newPwd = activityChangePwdEtNewpwd.getText().toString().trim();
                    if (newPwdLength < MIN_PASSWORD_LENGTH) {
                        Toast.makeText(SetPresenterActivity.this, "新密码小于六位", Toast.LENGTH_SHORT).show();
                    } else {
                        String verifyPwd = activityChangePwdEtVerifypwd.getText().toString().trim();
                        if (verifyPwdLength < MIN_PASSWORD_LENGTH) {
                            Toast.makeText(SetPresenterActivity.this, "确认密码小于六位", Toast.LENGTH_SHORT).show();
                        } else {
                            // Example: new "abcdef" and confirmation "abcdeg" both pass the length
                            // checks but differ, so a toast is shown and nothing is sent.
                            if (!verifyPwd.equals(newPwd)) {
                                Toast.makeText(SetPresenterActivity.this,"确认密码和新密码不相同", Toast.LENGTH_SHORT).show();
                            } else {
                                ((PasswordChangePresenterImpl) presenter).changePassword(oldPwd, newPwd);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
