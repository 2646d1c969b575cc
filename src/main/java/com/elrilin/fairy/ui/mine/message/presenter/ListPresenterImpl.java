/*
 * Loads one page of messages through ListModelImpl and picks the view method by reply code.
 * SUCCESS yields a typed list for showList, NO_DATA passes the server message to showMessage, and
 * every other code goes to showAuthError. listModel is created only in initModel, which must run
 * before loadList.
 */
package com.elrilin.fairy.ui.mine.message.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.message.contract.MessageListContract;
import com.elrilin.fairy.ui.mine.message.model.ListModelImpl;
import com.elrilin.fairy.ui.mine.message.model.bean.MineMessageBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListPresenterImpl extends BasePresenter<MessageListContract.ListView> implements MessageListContract.ListPresenter {

    private ListModelImpl listModel;
    private Gson gson = new Gson();
    public ListPresenterImpl(MessageListContract.ListView listView) {
        super(listView);
    }

    @Override
    protected void initModel() {
        listModel = new ListModelImpl();
    }

    @Override
    public void loadList(int page) {
        listModel.loadList(page, new MessageListContract.ListModel.ListCallback() {
            @Override
            public void onResult(MessageBean messageBean) {
                if (messageBean.getCode() == ApiCode.SUCCESS) {
                    // The TypeToken keeps the List element type that a class literal would lose to
                    // erasure. The JSON round trip turns the Object-typed data into DataBean
                    // instances.
                    List<MineMessageBean.DataBean> msgBeans = gson.fromJson(gson.toJson(messageBean.getData()), new TypeToken<List<MineMessageBean.DataBean>>() {
                    }.getType());
                    view.showList(msgBeans);
                } else if (messageBean.getCode() == ApiCode.NO_DATA) {
                    view.showMessage(messageBean.getMes());
                } else {
                    view.showAuthError(messageBean);
                }
            }
        });
    }

}
