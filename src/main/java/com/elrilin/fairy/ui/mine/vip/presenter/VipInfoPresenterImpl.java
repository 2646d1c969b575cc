/*
 * Loads membership info for the view by asking the model for it. On code 10000 it converts the
 * untyped data into MineVipBean.DataBeanX for showVipInfo, and on any other code it passes the
 * server's message to showMessage. vipInfoModel is assigned only in initModel, which must run
 * before loadVipInfo.
 */
package com.elrilin.fairy.ui.mine.vip.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.vip.contract.VipInfoContract;
import com.elrilin.fairy.ui.mine.vip.model.VipInfoModelImpl;
import com.elrilin.fairy.ui.mine.vip.model.bean.MineVipBean;
import com.google.gson.Gson;

public class VipInfoPresenterImpl extends BasePresenter<VipInfoContract.VipInfoView> implements VipInfoContract.VipInfoPresenter{

    private VipInfoModelImpl vipInfoModel;
    /**
     * A single Gson instance is reused both to serialise and to parse each reply.
     */
    Gson gson = new Gson();

    public VipInfoPresenterImpl(VipInfoContract.VipInfoView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        vipInfoModel = new VipInfoModelImpl();

    }

    @Override
    public void loadVipInfo() {
        vipInfoModel.requestVipInfo(new VipInfoContract.VipInfoModel.VipInfoCallback() {
            @Override
            public void onResult(MessageBean<Object> messageBean) {
                int code = messageBean.getCode();
                if (code==10000){
                    // The data arrives untyped, so it is written back to JSON and then parsed
                    // again as DataBeanX to obtain typed fields.
                    MineVipBean.DataBeanX dataBeanX = gson.fromJson(gson.toJson(messageBean.getData()), MineVipBean.DataBeanX.class);
                    view.showVipInfo(dataBeanX);

                }else if(code == 10002){
                    view.showMessage(messageBean.getMes());
                }else {
                    view.showMessage(messageBean.getMes());
                }

            }
        });
    }


}
