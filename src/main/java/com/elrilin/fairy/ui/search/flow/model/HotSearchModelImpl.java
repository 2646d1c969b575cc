/*
 * Fetches the hot-search list through the app's ApiService and hands each emitted result to the
 * caller's callback.
 */
package com.elrilin.fairy.ui.search.flow.model;

import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.api.ApiClient;
import com.elrilin.fairy.utils.api.ApiService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class HotSearchModelImpl implements HotSearchModel {
  @Override
  public Subscription fetchHotSearch(final HotSearchCallback callback) {
    // The request runs on an RxJava io thread and its result is delivered on the Android main
    // thread, so the callback may touch views. Once the returned Subscription is unsubscribed, a
    // late result no longer reaches the callback.
    return ApiClient.getInstance(MyApp.getContext())
        .createService(ApiService.class)
        .getHotSearch()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Subscriber<HotSearchResult>() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {}

              @Override
              public void onNext(HotSearchResult hotSearchResult) {
                handleResult(hotSearchResult);
              }

              public void handleResult(HotSearchResult hotSearchResult) {
                /**
                 * 将获取到的结果，回调给调用者（即 flow presenter）
                 */
                callback.onLoaded(hotSearchResult);
              }
            });
  }
}
