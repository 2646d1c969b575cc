/*
 * Presents collection loading and removal for CollectContract.View, using CollectModel for both
 * requests. Removal results map to success or failure by the SUCCESS code alone. Load results
 * follow three cases: a parsed list, no data, or failure. Both callbacks arrive on the main
 * thread, so view methods are called directly.
 */
package com.elrilin.fairy.ui.mine.collect.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.collect.contract.CollectContract;
import com.elrilin.fairy.ui.mine.collect.model.CollectModel;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {
    private CollectModel model;
    /**
     * Used only by loadCollects to turn the response's data into typed items.
     */
    Gson gson = new Gson();

    public CollectPresenter(CollectContract.View view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new CollectModel();
    }

    @Override
    public void removeCollect(String type, String ids) {
        // The server message is passed to the view either way; any code other than SUCCESS,
        // including the model's 0 for a network error, counts as a failed removal.
        model.removeCollect(type, ids, new CollectContract.Model.ResultCallback() {
            @Override
            public void onResult(MessageBean bean) {
                String mes = bean.getMes();
                if (bean.getCode() == ApiCode.SUCCESS) {
                    view.showRemoveSuccess(mes);
                } else {
                    view.showRemoveFailed(mes);
                }
            }
        });
    }

    @Override
    public void loadCollects(String type, int offset) {
        model.loadCollects(type, offset, new CollectContract.Model.ListCallback() {
            @Override
            public void onResult(MessageBean<Object> bean) {
                if (bean.getCode() == ApiCode.SUCCESS) {
                    // Round-trips the untyped data through JSON so Gson can build a List of
                    // CollectBean from the TypeToken's generic type.
                    List<CollectBean> data = gson.fromJson(gson.toJson(bean.getData())
                            , new TypeToken<List<CollectBean>>() {
                            }.getType());
                    view.showCollects(data);
                } else if (bean.getCode() == ApiCode.NO_DATA) {
                    // NO_DATA gets its own branch, so an empty result is not shown as a load
                    // error.
                    view.showNoData(bean.getMes());
                } else {
                    // Reached for every other code, including the code 0 that CollectModel sends
                    // when the request throws.
                    view.showLoadFailed(bean.getMes());
                }
            }
        });
    }
}
