/*
 * Loads one page of recently played books from the API service and hands the outcome to a
 * RecentedLoadListener. The request is made on the io scheduler and observed on the Android main
 * thread. A successful reply and a failure both end in onRecentedResult.
 */
package com.elrilin.fairy.ui.mine.bookrack.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.contract.RecentedContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Follows the same pattern as the bought-books model, but calls getRecent instead of getBought.
 */
public class BookrackRecentedModel implements RecentedContract.RecentedDataSource {
    /**
     * The page number is passed straight to getRecent. Each call starts a fresh subscription that
     * is not kept, so it cannot be unsubscribed from here.
     */
    @Override
    public void requestRecented(int page, final RecentedContract.RecentedDataSource.RecentedLoadListener listener) {
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                                        .getRecent(page)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<MessageBean<Object>>() {
                                            // Left empty, because the reply was already delivered
                                            // in onNext.
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Any stream error becomes a reply with code 0 and a
                                                // fixed message, so a caller must check the code to
                                                // detect failure.
                                                listener.onRecentedResult(new MessageBean<>(0, "网络异常"));
                                            }

                                            @Override
                                            public void onNext(MessageBean<Object> o) {
                                                // The reply reaches the listener as received, with
                                                // no check of its code.
                                                deliverBean(o);
                                            }

                                            public void deliverBean(MessageBean bean) {
                                                listener.onRecentedResult(bean);
                                            }
                                        });
    }
}
