package com.elrilin.fairy.ui.mine.bookrack.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.a.BoughtContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.network.ApiClient;
import com.elrilin.fairy.utils.network.ApiService;

import e.a.b.a_2;
import e.i.c_2;
import e.n;

/**
 * Supplies the bought-books list for the bookrack. The result reaches the listener only on
 * success; nothing is delivered on failure.
 */
public class BookrackDeleteModel implements BoughtContract.BoughtDataSource {
    @Override
    public void requestBought(int userId, final BoughtContract.BoughtDataSource.BoughtLoadListener listener) {
        ApiClient.getInstance(MyApp.getContext()).create(ApiService.class)
                                        .getBoughtBooks(userId)
                                        .i(c_2.adc())
                                        .f(a_2.YQ())
                                        .f(new n() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onNext(Object o) {
                                                // The cast assumes every emitted item is a
                                                // MessageBean; any other type throws
                                                // ClassCastException here.
                                                deliverBean((MessageBean) o);
                                            }

                                            public void deliverBean(MessageBean bean) {
                                                listener.onBoughtResult(bean);
                                            }
                                        });
    }
}
