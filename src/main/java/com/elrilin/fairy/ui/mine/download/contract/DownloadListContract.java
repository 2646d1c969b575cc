/*
 * Declares the view, actions and repository roles for loading a paged list: the presenter
 * implements the actions, calls loadDownloadList with a ListCallback, and turns the reply into one
 * of the view's three display calls.
 */
package com.elrilin.fairy.ui.mine.download.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;

import java.util.List;

/**
 * Contract for the download tabs, mirroring the download contract but without deletion.
 */
public interface DownloadListContract {
    interface DownloadListView extends IView {
        void showDownloadList(List<DownloadBean> list);
        void showLoadError(String msg);
        void showEmptyState(String msg);
    }

    interface DownloadListActions {
        void requestDownloadList(String type, int page);
    }

    interface DownloadListRepository {
        void loadDownloadList(String type, int page, final ListCallback callback);

        interface ListCallback {
            void onResult(MessageBean<Object> result);
        }
    }
}
