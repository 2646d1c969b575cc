/*
 * Turns load results from CollectListModel into view calls for the list-only collection screen.
 * The model reports on the main thread, and the presenter checks the result code: success is
 * parsed into CollectBean items, a no-data code shows the server message, and any other code,
 * including the model's code 0 for errors, shows a failure.
 */
package com.elrilin.fairy.ui.mine.collect.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.contract.CollectListContract;
import com.elrilin.fairy.ui.mine.collect.model.CollectListModel;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CollectListPresenter extends BasePresenter<CollectListContract.View> implements CollectListContract.Presenter {
    private CollectListModel model;
    /**
     * Shared parser for converting each response's untyped data into CollectBean lists.
     */
    Gson gson = new Gson();

    public CollectListPresenter(CollectListContract.View view) {
        super(view);
    }

    @Override
    protected void initModel() {
        // loadCollects uses this model, so it must be created before any load request.
        model = new CollectListModel();
    }


    @Override
    public void loadCollects(String type, int offset) {
        model.loadCollects(type, offset, new CollectListContract.Model.Callback() {
            @Override
            public void onResult(MessageBean<Object> bean) {
                if (bean.getCode() == ApiCode.SUCCESS) {
                    // The data arrives as a generic Object, so it is written back to JSON and read
                    // again with a typed TypeToken to get a List of CollectBean.
                    List<CollectBean> data = gson.fromJson(gson.toJson(bean.getData())
                            , new TypeToken<List<CollectBean>>() {
                            }.getType());
                    view.showCollects(data);
                } else if (bean.getCode() == ApiCode.NO_DATA) {
                    // NO_DATA is reported apart from failures, so the view can show an empty state
                    // with the server's message.
                    view.showNoData(bean.getMes());
                } else {
                    view.showLoadFailed(bean.getMes());
                }
            }
        });
    }
}
