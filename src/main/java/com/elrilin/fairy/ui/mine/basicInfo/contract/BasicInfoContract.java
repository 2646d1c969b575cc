/*
 * Declares the profile-editing contract. The presenter loads the user's current info and submits
 * nickname and avatar changes through the model, whose replies come back as MessageBean objects
 * through two callbacks. The view shows the info, the outcome of an update or an error.
 */
package com.elrilin.fairy.ui.mine.basicInfo.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.basicInfo.model.bean.MineInfoBean;

public interface BasicInfoContract {


    //控制view
    interface BasicInfoView extends IView {

        void showInfo(MineInfoBean.DataBean data);

        void onUpdateSuccess(String message);
        void onUpdateFailure(String message);

        void showError(String msg);
    }

    //控制model层读取数据
    interface BasicInfoModel {
        interface UpdateCallback{
            void onResult(MessageBean<Object> result);
        }
        interface InfoCallback{
            void onResult(MessageBean<Object> result);
        }
        void updateInfo(String nick, String imgShowUrl, UpdateCallback callback);
        void fetchUserInfo(InfoCallback callback);
    }

    //交互调度view和model
    interface BasicInfoPresenter {
        void submitChange(String nickname, String imgShowUrl);
        void loadInfo();
    }


}
