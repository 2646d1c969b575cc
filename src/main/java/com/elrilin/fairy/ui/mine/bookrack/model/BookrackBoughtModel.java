/*
 * Loads one page of the user's bought books from the API service and passes the result to a
 * BoughtLoadListener. The request runs on the io scheduler, and every callback runs on the Android
 * main thread, so the listener can update views directly. A server reply and a failure both arrive
 * through onBoughtResult, which is the listener's only callback here.
 */
package com.elrilin.fairy.ui.mine.bookrack.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.contract.BoughtContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * Supplies the bought-books list for the bookrack. A failed request reaches the listener as a
 * failed reply.
 */
public class BookrackBoughtModel implements BoughtContract.BoughtDataSource {
    /**
     * Each call builds a new service and a new subscription. The subscription is not kept, so this
     * class has no way to cancel a request in flight. The page value goes to getBought unchecked.
     */
    @Override
    public void requestBought(int page, final BoughtContract.BoughtDataSource.BoughtLoadListener listener) {
        ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class)
                                        .getBought(page)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<MessageBean<Object>>() {
                                            // Nothing to do here, because the reply was already
                                            // handed over in onNext.
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Whatever the error, the listener gets a new
                                                // MessageBean with code 0 and a fixed message, so
                                                // callers tell failure apart by that code and never
                                                // by an exception.
                                                listener.onBoughtResult(new MessageBean<>(0, "网络异常"));
                                            }

                                            @Override
                                            public void onNext(MessageBean<Object> o) {
                                                // The server reply is forwarded unchanged, even one
                                                // whose own code marks a failure.
                                                deliverBean(o);
                                            }

                                            public void deliverBean(MessageBean bean) {
                                                listener.onBoughtResult(bean);
                                            }
                                        });
    }
}
