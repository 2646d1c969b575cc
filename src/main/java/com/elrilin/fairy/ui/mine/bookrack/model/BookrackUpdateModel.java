package com.elrilin.fairy.ui.mine.bookrack.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.a.RecentedContract;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.network.ApiClient;
import com.elrilin.fairy.utils.network.ApiService;

import e.a.b.a_2;
import e.i.c_2;
import e.n;

/**
 * Supplies the recently played list for the bookrack. It is built the same way as the bought-books
 * request.
 */
public class BookrackUpdateModel implements RecentedContract.RecentedDataSource {
    @Override
    public void requestRecented(int userId, final RecentedContract.RecentedDataSource.RecentedLoadListener listener) {
        ApiClient.getInstance(MyApp.getContext()).create(ApiService.class)
                                        .getRecentBooks(userId)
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
                                                // Every emitted item must be a MessageBean, or this
                                                // cast throws.
                                                deliverBean((MessageBean) o);
                                            }

                                            public void deliverBean(MessageBean bean) {
                                                listener.onRecentedResult(bean);
                                            }
                                        });
    }
}
