package com.elrilin.fairy.zlf.api;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.http.RetrofitClient;

import e.a.b.a_2;
import e.g_2;
import e.i.c_2;
import e.n;

/**
 * Every presenter sends its requests through here and receives the response on an ApiCallback.
 */
public class ApiClient {
    private static FairyApi api;

    /**
     * Created on first use and then reused. The check is not synchronized, so it should be called
     * from a single thread.
     */
    public static FairyApi getApi() {
        if (api == null) {
            api = RetrofitClient.getInstance(MyApp.getContext()).create(FairyApi.class);
        }
        return api;
    }

    public interface ApiCallback {
        void onSuccess(BaseEntity<Object> baseEntity, int type);//成功

        void onFailure(Throwable e, int type); //失败
    }

    /**
     * The type value is passed back unchanged to onSuccess or onFailure, so a presenter can tell
     * its requests apart. onCompleted does nothing, so each request reports only through onNext or
     * onError.
     */
    public static void request(g_2<BaseEntity<Object>> observable, final ApiCallback callback, final int type) {
        observable.i(c_2.adc()).f(a_2.YQ()).f(new n<BaseEntity<Object>>() {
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
