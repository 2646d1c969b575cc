/*
 * Runs the network calls behind a voice book screen: loading its detail, adding or removing a
 * collect and a love, recording a listen, and requesting a download. Each method builds an
 * ApiService, runs the request on the RxJava IO scheduler and handles the reply on the Android
 * main thread, so the view is only called on the UI thread. Replies are MessageBean objects whose
 * code picks the view callback. Every subscriber has an empty onError and onCompleted, so a
 * request that fails in transport reaches the view through no callback.
 */
package com.elrilin.fairy.ui.voicebook.presenter;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.bean.VoiceBookBean;
import com.elrilin.fairy.ui.voicebook.contract.VoiceBookContract;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;
import com.elrilin.fairy.zlf.api.ApiCode;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class VoiceBookPresenter implements VoiceBookContract.VoiceBookPresenter {

    /**
     * The only state: every reply handler reports through it, and it is assigned only in the
     * constructor.
     */
    private VoiceBookContract.VoiceBookView view;

    public VoiceBookPresenter(VoiceBookActivity context, VoiceBookContract.VoiceBookView view) {
        this.view = view;
    }

    /**
     * Passes every detail reply to onVoiceBookLoaded whatever its code, so checking the code is
     * left to the view; a transport error calls nothing.
     */
    @Override
    public void loadDetail(int id, String cate) {
        // A new service is requested on each call, and nothing is cached on the presenter.
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.getVoiceBookDetail(id, cate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean<VoiceBookBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean<VoiceBookBean> data) {
                        handle(data);
                    }

                    private void handle(MessageBean<VoiceBookBean> data) {
                        view.onVoiceBookLoaded(data);
                    }
                });
    }

    /**
     * Sends the collect request for voiceBookId and cate, and routes the reply by its code in
     * handle below.
     */
    @Override
    public void collect(int voiceBookId, String cate) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        // unsubscribeOn(io) runs the unsubscribe step on the IO scheduler instead of the main
        // thread; cancelCollect and cancelLove do not set it.
        service.collect(voiceBookId, cate).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    // Routes by reply code: ApiCode.SUCCESS goes to view.onError, which receives
                    // the whole bean; 10005, 10006 or 10008 go to onNeedLogin; any other code
                    // calls nothing. For example, a reply with code 10006 fails the first test and
                    // matches the second, so only onNeedLogin runs.
                    private void handle(MessageBean data) {
                        if (data.getCode() == ApiCode.SUCCESS)
                            view.onError(data);

                        else if (data.getCode() == 10005 || data.getCode() == 10008 || data.getCode() == 10006) {
                            view.onNeedLogin(data);
                        }
                    }
                });
    }

    /**
     * Same flow and code routing as collect, through the cancelCollect endpoint and without
     * unsubscribeOn.
     */
    @Override
    public void cancelCollect(int voiceBookId, String cate) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.cancelCollect(voiceBookId, cate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    private void handle(MessageBean data) {
                        if (data.getCode() == ApiCode.SUCCESS)
                            view.onError(data);
                        else if (data.getCode() == 10005 || data.getCode() == 10008 || data.getCode() == 10006) {
                            view.onNeedLogin(data);
                        }
                    }
                });
    }


    /**
     * Mirrors collect through the love endpoint, including unsubscribeOn(io) and the same three
     * login codes.
     */
    @Override
    public void love(int voiceBookId, String cate) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.love(voiceBookId, cate).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    private void handle(MessageBean data) {
                        if (data.getCode() == ApiCode.SUCCESS)
                            view.onError(data);
                        else if (data.getCode() == 10005 || data.getCode() == 10008 || data.getCode() == 10006) {
                            view.onNeedLogin(data);
                        }
                    }
                });
    }

    /**
     * Mirrors cancelCollect through the cancelLove endpoint, with the same code routing.
     */
    @Override
    public void cancelLove(int voiceBookId, String cate) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.cancelLove(voiceBookId, cate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    private void handle(MessageBean data) {
                        if (data.getCode() == ApiCode.SUCCESS)
                            view.onError(data);
                        else if (data.getCode() == 10005 || data.getCode() == 10008 || data.getCode() == 10006) {
                            view.onNeedLogin(data);
                        }
                    }
                });
    }


    /**
     * Sends the listen request with voiceBookId alone and no cate; the view is not told about the
     * reply.
     */
    @Override
    public void listenBook(int voiceBookId) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.listenBook(voiceBookId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    private void handle(MessageBean data) {

                    }
                });
    }

    @Override
    public void download(int voiceBookId, String cate) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        service.download(voiceBookId, cate).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MessageBean data) {
                        handle(data);
                    }

                    private void handle(MessageBean data) {
                        // Unlike the collect and love handlers, success here goes to
                        // onDownloadSuccess; the three login codes still go to onNeedLogin, and
                        // other codes call nothing.
                        if (data.getCode() == ApiCode.SUCCESS) {
                            view.onDownloadSuccess(data);
                        } else if (data.getCode() == 10005 || data.getCode() == 10008 || data.getCode() == 10006) {
                            view.onNeedLogin(data);
                        }
                    }
                });
    }

}
