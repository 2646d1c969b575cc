/*
 * Fetches the home screen's three data sections and a message bean from the API, one network
 * request per load method. Each method builds a service from ApiClient and subscribes its call on
 * the IO scheduler. Results are observed on the Android main thread and passed to the caller's
 * callback. Only loadFirstData adds a session header; the other three use the default client.
 */
package com.elrilin.fairy.ui.fairyhome.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HomeModelImpl implements HomeModel {
    /**
     * This field is rewritten on every loadFirstData call and is not read by the other load
     * methods, which fetch their own client inline.
     */
    private ApiClient apiClient;
    @Override
    public void loadFirstData(final FirstDataCallback callback) {
        Map<String,String> map = new HashMap<>();
        // A session id of 0 is treated as no session, so the request uses the default client
        // without extra headers.
        long sessionid = UserStore.getInstance().getUser().getSessionid();
        if(sessionid != 0){
            // The long is turned into a string header value; for example, a session id of 42 sends
            // the header "sessionid" with the value "42".
            map.put("sessionid",sessionid + "");
            apiClient = ApiClient.createWithHeaders(MyApp.getContext(),"",map);
        }else{
            apiClient = ApiClient.getInstance(MyApp.getContext());
        }
        // The work is subscribed on the IO scheduler and observed on the main thread, so the
        // callback can touch views directly.
        apiClient.createService(ApiService.class)
                .getHomeFirst()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeFirstDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors end the stream without calling the callback, so on failure the caller
                    // receives nothing.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // Each emitted bean is passed to the callback through deliver, on the main
                    // thread.
                    @Override public void onNext(HomeFirstDataBean response) {
                        deliver(response);
                    }

                    public void deliver(HomeFirstDataBean t) {
                        //回调传递数据
                        callback.onFirstData(t);
                    }
                });
    }

    @Override
    public void loadSecondData(final SecondDataCallback callback) {
        // Unlike loadFirstData, this always uses the default client with no session header, and it
        // also unsubscribes on the IO scheduler.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getHomeSecond()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeSecondDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override public void onNext(HomeSecondDataBean response) {
                        deliver(response);
                    }

                    public void deliver(HomeSecondDataBean t) {
                        //回调传递数据
                        callback.onSecondData(t);
                    }
                });
    }

    @Override
    public void loadThirdData(final ThirdDataCallback callback) {
        // Uses the default client like loadSecondData, but sets no unsubscribeOn scheduler.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getHomeThird()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeThirdDataBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override public void onNext(HomeThirdDataBean response) {
                        deliver(response);
                    }

                    public void deliver(HomeThirdDataBean t) {
                        //回调传递数据
                        callback.onThirdData(t);
                    }
                });
    }

    @Override
    public void loadMessage(final MessageCallback callback) {
        // The getAdvert response is typed as MessageBean and passed to onMessage unchanged.
        ApiClient.getInstance(MyApp.getContext())
                .createService(ApiService.class)
                .getAdvert()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override public void onNext(MessageBean response) {
                        deliver(response);
                    }

                    public void deliver(MessageBean t) {
                        //回调传递数据
                        callback.onMessage(t);
                    }
                });
    }
}
