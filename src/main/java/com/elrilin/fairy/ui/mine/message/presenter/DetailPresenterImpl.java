/*
 * Loads a message's detail through DetailModelImpl and hands the result to the view. A reply with
 * ApiCode.SUCCESS has its data converted into MineMessageDetailBean.DataBean and passed to
 * showDetail; any other reply goes to showError. detailModel is assigned only in initModel, so
 * that must run before loadDetail.
 */
package com.elrilin.fairy.ui.mine.message.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.contract.MessageDetailContract;
import com.elrilin.fairy.ui.mine.message.model.DetailModelImpl;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageDetailBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

public class DetailPresenterImpl extends BasePresenter<MessageDetailContract.DetailView> implements MessageDetailContract.DetailPresenter {

    private DetailModelImpl detailModel;
    private Gson gson = new Gson();

    public DetailPresenterImpl(MessageDetailContract.DetailView detailView) {
        super(detailView);
    }

    @Override
    protected void initModel() {
        detailModel = new DetailModelImpl();
    }

    @Override
    public void loadDetail(int id) {
        detailModel.loadDetail(id, new MessageDetailContract.DetailModel.DetailCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                if (messageBean.getCode() == ApiCode.SUCCESS) {
                    // The reply's data is typed only as Object, so it is written back to JSON and
                    // read again as the concrete detail class.
                    MineMessageDetailBean.DataBean data = gson.fromJson(gson.toJson(messageBean.getData()), MineMessageDetailBean.DataBean.class);
                    view.showDetail(data);
                } else {
                    view.showError(messageBean);
                }
            }
        });
    }
}
