/*
 * Mediates the profile screen: loadInfo fetches the current profile and hands it to the view, and
 * submitChange sends edits and reports the outcome. Both test the reply code against
 * ApiCode.SUCCESS and otherwise pass the server's message to the view.
 */
package com.elrilin.fairy.ui.mine.basicInfo.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.basicInfo.contract.BasicInfoContract;
import com.elrilin.fairy.ui.mine.basicInfo.model.BasicInfoModelImpl;
import com.elrilin.fairy.ui.mine.basicInfo.model.bean.MineInfoBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

public class BasicInfoPresenterImpl extends BasePresenter<BasicInfoContract.BasicInfoView> implements BasicInfoContract.BasicInfoPresenter {

    //模型层对象
    private BasicInfoModelImpl model;


    public BasicInfoPresenterImpl(BasicInfoContract.BasicInfoView view) {
        super(view);
    }

    @Override
    protected void initModel(){
        //创建模型对象
        model = new BasicInfoModelImpl();
    }


    @Override
    public void submitChange( String nickname, String imgShowUrl) {
        //使用model提交数据，通过回调接口接收结果
        model.updateInfo(nickname, imgShowUrl, new BasicInfoContract.BasicInfoModel.UpdateCallback() {
            @Override
            public void onResult(MessageBean<Object> result) {
                if (result.getCode() == ApiCode.SUCCESS) {
                    //修改成功
                    view.onUpdateSuccess(result.getMes());
                } else {
                    view.onUpdateFailure(result.getMes());
                }
            }
        });
    }
    /**
     * One Gson instance is reused for every loadInfo reply.
     */
    private Gson gson = new Gson();

    @Override
    public void loadInfo() {
        model.fetchUserInfo(new BasicInfoContract.BasicInfoModel.InfoCallback() {
            @Override
            public void onResult(MessageBean<Object> result) {
                if (result.getCode() == ApiCode.SUCCESS) {
                    // The data is typed only as Object, so it is written back to JSON and parsed
                    // again into MineInfoBean.DataBean; any field missing from that JSON keeps its
                    // default value.
                    String json = gson.toJson(result.getData());
                    MineInfoBean.DataBean info = gson.fromJson(json, MineInfoBean.DataBean.class);
                    view.showInfo(info);
                } else {
                    // A failed load is reported through onUpdateFailure, the same call used for a
                    // failed save, so the view only toasts the message.
                    view.onUpdateFailure(result.getMes());
                }
            }
        });
    }
}
