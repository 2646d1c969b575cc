package com.elrilin.fairy.ui.voicebook.contract;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.bean.VoiceBookBean;

/**
 * 课程详情页与其 presenter 的约定
 */
public interface VoiceBookContract {

    interface VoiceBookPresenter {

        void loadDetail(int id, String accessToken);

        void collect(int voiceBookId, String accessToken);

        void cancelCollect(int voiceBookId, String accessToken);

        void love(int voiceBookId, String accessToken);

        void cancelLove(int voiceBookId, String accessToken);

        void listenBook(int voiceBookId);

        void download(int voiceBookId, String accessToken);
    }

    interface VoiceBookView {

        void onVoiceBookLoaded(MessageBean<VoiceBookBean> data);

        void onError(MessageBean bean);

        void onNeedLogin(MessageBean bean);

        void onDownloadSuccess(MessageBean bean);
    }
}
