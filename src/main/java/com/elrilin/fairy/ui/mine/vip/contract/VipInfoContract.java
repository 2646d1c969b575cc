/*
 * Declares the view, presenter and model roles for loading membership info. The presenter's
 * loadVipInfo drives the model's request, whose callback returns an untyped MessageBean, and the
 * view then shows either a parsed MineVipBean.DataBeanX or a message text.
 */
package com.elrilin.fairy.ui.mine.vip.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.model.bean.MineVipBean;

public interface VipInfoContract {
    interface VipInfoView extends IView {
       void showVipInfo(MineVipBean.DataBeanX dataBeanX);
       void showMessage(String message);
    }

    interface VipInfoPresenter {
        void loadVipInfo();


    }

    interface VipInfoModel {
        void requestVipInfo(VipInfoCallback vipInfoCallback);
        interface VipInfoCallback {
            void onResult(MessageBean<Object> messageBean);
        }
    }


}
