package com.elrilin.fairy.ui.mine.download.contract;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;

import java.util.List;

/**
 * Contract for the collection list screen, mirroring the download contract but without deletion.
 */
public interface CollectContract {
    interface CollectView extends IView {
        void showCollectList(List<DownloadBean> list);
        void showLoadError(String msg);
        void showEmptyState(String msg);
    }

    interface CollectActions {
        void requestCollectList(String tokens, int page);
    }

    interface CollectRepository {
        /**
         * The callback gets the raw MessageBean; the presenter decides between list, empty and
         * error.
         */
        void loadCollectList(String tokens, int page, final CollectCallback callback);

        interface CollectCallback {
            void onResult(MessageBean<Object> result);
        }
    }
}
