package com.elrilin.fairy.ui.mine.download.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.CollectContract;
import com.elrilin.fairy.ui.mine.download.model.CollectRepositoryImpl;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Presenter for the collection list; decodes responses into DownloadBean the same way the download
 * presenter does.
 */
public class CollectPresenter extends BasePresenter<CollectContract.CollectView> implements CollectContract.CollectActions {
    private CollectRepositoryImpl repository;
    Gson gson = new Gson();

    public CollectPresenter(CollectContract.CollectView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        repository = new CollectRepositoryImpl();
    }

    @Override
    public void requestCollectList(String token, int page) {
        repository.loadCollectList(token,page, new CollectContract.CollectRepository.CollectCallback() {
            @Override
            public void onResult(MessageBean<Object> result) {
                // Same codes as the download list: 10000 shows items, 10001 shows the empty state,
                // anything else is an error.
                if (result.getCode() == ApiCode.SUCCESS) {
                    // Round-trips the untyped data through JSON so Gson can build a typed
                    // List<DownloadBean>.
                    List<DownloadBean> users = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<DownloadBean>>() {
                    }.getType());
                    view.showCollectList(users);
                } else if (result.getCode() == ApiCode.NO_DATA) {
                    view.showEmptyState(result.getMes());
                } else {
                    view.showLoadError(result.getMes());
                }
            }
        });
    }


}
