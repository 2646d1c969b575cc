/*
 * Groups the three roles of the download screen: the presenter implements DownloadActions,
 * forwards each request to a DownloadRepository with a callback, and turns the MessageBean it gets
 * back into one DownloadView call. Listing replies carry a MessageBean<Object>, delete replies a
 * raw MessageBean.
 */
package com.elrilin.fairy.ui.mine.download.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;

import java.util.List;

public interface DownloadContract {
    interface DownloadView extends IView {
        void showDownloadList(List<DownloadBean> list);
        void showLoadError(String msg);
        void showEmptyState(String msg);
        void showDeleteSuccess(String message);
        void showDeleteError(String message);
    }

    interface DownloadActions {
        /**
         * Type and page are passed through unchanged to the repository.
         */
        void requestDownloadList(String type,int page);
        /**
         * ids travels as one string and is handed on unchanged to the cancelDownload request.
         */
        void requestDelete(String type, String ids);
    }

    interface DownloadRepository {
        void loadDownloadList(String type, int page, final DownloadRepository.ListCallback callback);
        void deleteDownloads(String type, String ids, final DownloadRepository.ActionCallback callback);

        interface ListCallback {
            void onResult(MessageBean<Object> result);
        }

        interface ActionCallback {
            void onResult(MessageBean response);
        }
    }
}
