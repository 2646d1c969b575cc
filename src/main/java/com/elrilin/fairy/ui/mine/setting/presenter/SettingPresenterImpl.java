/*
 * Settings presenter over the raw BasePresenter type with an empty initModel, so it creates no
 * model and adds no behavior.
 */
package com.elrilin.fairy.ui.mine.setting.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.mine.setting.contract.SettingContract;

public class SettingPresenterImpl extends BasePresenter implements SettingContract.SettingPresenter {

    public SettingPresenterImpl(IView view) {
        super(view);
    }

    @Override
    protected void initModel() {

    }
}
