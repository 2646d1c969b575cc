/*
 * Contract between the course detail view and its presenter. Presenter calls take a course id, and
 * all of them except listenBook also take its cate string. Results come back to the view as
 * MessageBean objects through the loaded, error, need-login and download-success callbacks.
 */
package com.elrilin.fairy.ui.voicebook.contract;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.bean.VoiceBookBean;

/**
 * 课程详情页与其 presenter 的约定
 */
public interface VoiceBookContract {

    interface VoiceBookPresenter {

        void loadDetail(int id, String cate);

        void collect(int voiceBookId, String cate);

        void cancelCollect(int voiceBookId, String cate);

        void love(int voiceBookId, String cate);

        void cancelLove(int voiceBookId, String cate);

        void listenBook(int voiceBookId);

        void download(int voiceBookId, String cate);
    }

    interface VoiceBookView {

        /**
         * The only callback with a typed payload; the other three take a raw MessageBean.
         */
        void onVoiceBookLoaded(MessageBean<VoiceBookBean> data);

        void onError(MessageBean bean);

        void onNeedLogin(MessageBean bean);

        void onDownloadSuccess(MessageBean bean);
    }
}
