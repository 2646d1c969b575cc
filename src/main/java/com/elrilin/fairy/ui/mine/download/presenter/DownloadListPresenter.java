/*
 * Turns listing replies for a download tab into view calls: requestDownloadList asks the
 * repository for a page, and the callback, already on the main thread, decodes the reply data and
 * picks the list, empty or error display. repository is assigned only in initModel, so requests
 * need that to have run first.
 */
package com.elrilin.fairy.ui.mine.download.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.contract.DownloadListContract;
import com.elrilin.fairy.ui.mine.download.model.DownloadListRepositoryImpl;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Presenter for the download tabs; decodes responses into DownloadBean the same way the download
 * presenter does.
 */
public class DownloadListPresenter extends BasePresenter<DownloadListContract.DownloadListView> implements DownloadListContract.DownloadListActions {
    private DownloadListRepositoryImpl repository;
    /**
     * One Gson instance decodes every reply.
     */
    Gson gson = new Gson();

    public DownloadListPresenter(DownloadListContract.DownloadListView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        repository = new DownloadListRepositoryImpl();
    }

    @Override
    public void requestDownloadList(String type, int page) {
        repository.loadDownloadList(type,page, new DownloadListContract.DownloadListRepository.ListCallback() {
            @Override
            public void onResult(MessageBean<Object> result) {
                // Same codes as DownloadPresenter: 10000 shows items, 10001 shows the empty state,
                // anything else is an error.
                if (result.getCode() == ApiCode.SUCCESS) {
                    // getData() is typed Object, so it is written back to JSON and read again with
                    // a TypeToken, whose anonymous subclass keeps the List<DownloadBean> type that
                    // erasure would drop; null data comes out as a null list.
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
