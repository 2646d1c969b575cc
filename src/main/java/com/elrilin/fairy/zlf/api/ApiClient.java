/*
 * Runs the app's Retrofit calls and hands their replies to presenters. getApi builds the FairyApi
 * proxy on first use and keeps it in a static field. request subscribes on the io scheduler and
 * delivers on the Android main thread. Each emitted BaseEntity, or any error, goes to the given
 * ApiCallback along with the caller's int type tag, so one presenter can tell its different
 * requests apart.
 */
package com.elrilin.fairy.zlf.api;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.utils.MyApp;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class ApiClient {
    /**
     * Null until the first getApi call; after that, every caller gets the same proxy.
     */
    private static FairyApi api;

    public static FairyApi getApi() {
        if (api == null) {
            api = com.elrilin.fairy.utils.api.ApiClient.getInstance(MyApp.getContext()).createService(FairyApi.class);
        }
        return api;
    }

    public interface ApiCallback {
        void onSuccess(BaseEntity<Object> baseEntity, int type);//成功

        void onFailure(Throwable e, int type); //失败
    }

    /**
     * type is not read here, only passed back. For example, request(obs, cb, 1) ends in
     * cb.onSuccess(entity, 1) or cb.onFailure(e, 1) on the main thread.
     */
    public static void request(Observable<BaseEntity<Object>> observable, final ApiCallback callback, final int type) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(e, type);
            }

            @Override
            public void onNext(BaseEntity<Object> responseData) {
                handleEntity(responseData);
            }

            public void handleEntity(BaseEntity<Object> baseEntity) {
                callback.onSuccess(baseEntity, type);
            }
        });
    }
}
