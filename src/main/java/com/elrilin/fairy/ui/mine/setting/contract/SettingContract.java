/*
 * Groups empty model and presenter interfaces and an IView-based view for the settings screen.
 */
package com.elrilin.fairy.ui.mine.setting.contract;

import com.elrilin.fairy.base.IView;

public interface SettingContract {
    interface SettingModel{

    }
    interface SettingPresenter{

    }
    interface SettingView extends IView{

    }
}
