/*
 * Drives the download screen: requestDownloadList and requestDelete each pass their arguments to
 * DownloadRepositoryImpl and, when the callback fires on the main thread, map the reply's code to
 * a view call. A listing becomes items, an empty state or an error, and a delete becomes a success
 * or an error carrying the reply's message. repository is set only in initModel, which must run
 * before either request.
 */
package com.elrilin.fairy.ui.mine.download.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.DownloadContract;
import com.elrilin.fairy.ui.mine.download.model.DownloadRepositoryImpl;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DownloadPresenter extends BasePresenter<DownloadContract.DownloadView> implements DownloadContract.DownloadActions {
    private DownloadRepositoryImpl repository;
    Gson gson = new Gson();

    public DownloadPresenter(DownloadContract.DownloadView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        repository = new DownloadRepositoryImpl();
    }

    @Override
    public void requestDelete(String type, String ids) {
        repository.deleteDownloads(type, ids, new DownloadContract.DownloadRepository.ActionCallback() {
            @Override
            public void onResult(MessageBean response) {
                String msg = response.getMes();
                // Only ApiCode.SUCCESS counts as deleted; every other code goes to
                // showDeleteError.
                if (response.getCode() == ApiCode.SUCCESS) {
                    view.showDeleteSuccess(msg);
                } else {
                    view.showDeleteError(msg);
                }
            }
        });
    }

    @Override
    public void requestDownloadList(String type, int page) {
        repository.loadDownloadList(type, page, new DownloadContract.DownloadRepository.ListCallback() {
            @Override
            public void onResult(MessageBean<Object> result) {
                if (result.getCode() == ApiCode.SUCCESS) {
                    // The round trip through JSON converts the untyped data into DownloadBean
                    // objects using the TypeToken's generic type; if the data is null, the view
                    // receives null.
                    List<DownloadBean> downloads = gson.fromJson(gson.toJson(result.getData()), new TypeToken<List<DownloadBean>>() {
                    }.getType());
                    view.showDownloadList(downloads);
                } else if (result.getCode() == ApiCode.NO_DATA) {
                    view.showEmptyState(result.getMes());
                } else {
                    view.showLoadError(result.getMes());
                }
            }
        });
    }
}
