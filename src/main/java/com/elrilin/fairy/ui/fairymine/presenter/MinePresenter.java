/*
 * Presenter for the profile screen: asks MineModel for the info and turns the response code into a
 * view call, either showing the parsed profile or reporting an expired session.
 */
package com.elrilin.fairy.ui.fairymine.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairymine.model.MineModel;
import com.elrilin.fairy.ui.fairymine.model.MineModelImpl;
import com.elrilin.fairy.ui.fairymine.model.bean.MineMyBean;
import com.elrilin.fairy.ui.fairymine.view.MineView;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

public class MinePresenter extends BasePresenter<MineView>{

    private MineModel model;
    Gson gson = new Gson();


    public MinePresenter(MineView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new MineModelImpl();
    }

    public void loadUserInfo() {
        model.requestMineInfo(new MineModel.Callback() {
            @Override
            public void onResult(MessageBean<Object> bean) {
                int code = bean.getCode();
                // Read before the branch, so UserStore must hold a user even when the code is
                // success.
                long sessionid = UserStore.getInstance().getUser().getSessionid();
                if (code == ApiCode.SUCCESS) {
                    // getData() is typed Object, so it is written back to JSON and parsed again to
                    // get a typed MineMyBean.DataBean.
                    MineMyBean.DataBean data = gson.fromJson(gson.toJson(bean.getData()), MineMyBean.DataBean.class);
                    view.showUserInfo(data);
                } else if (code == 10005 && sessionid != 0) {
                    view.showSessionExpired();
                }
            }
        });
    }
}
