/*
 * Sends one report, built from an action, a type and a book id, through the shareNum call of the
 * app's ApiService.
 */
package com.elrilin.fairy.ui.voicebook.presenter;

import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class EventReporter {
    /**
     * Fire-and-forget: action, type and bookId are sent as given, and the response and any error are
     * discarded.
     */
    public static void report(String action, int type, int bookId) {
        ApiService service = ApiClient.getInstance(MyApp.getContext()).createService(ApiService.class);
        // subscribeOn(io) keeps the network call off the calling thread, so report can be called
        // from the main thread without blocking it.
        service.shareNum(action, type, bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object data) {

            }
        });
    }
}
