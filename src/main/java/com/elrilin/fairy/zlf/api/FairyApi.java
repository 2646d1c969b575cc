/*
 * Declares the GET endpoints that presenters call through ApiClient.getApi. Each parameter is sent
 * as a URL query value under the key named in its @Query. Each method returns an Observable that
 * sends nothing until ApiClient.request subscribes to it.
 */
package com.elrilin.fairy.zlf.api;

import com.elrilin.fairy.entity.BaseEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Endpoint paths are resolved against the base URL set up in utils.api.ApiClient, and every call
 * returns the raw BaseEntity whose data each presenter converts itself.
 */
public interface FairyApi {

    @GET("Index/hotSearch")//搜索热词
    Observable<BaseEntity<Object>> getHotSearch();

    @GET("index/version")//更新版本接口
    Observable<BaseEntity<Object>> getVersion();

    @GET("index/advert")//广告
    Observable<BaseEntity<Object>> getAdvert();

    /**
     * Both values go out as query strings, so getStarRead(7, 2) requests Read/star?id=7&no=2
     * against the base URL.
     */
    @GET("Read/star")//星语文库
    Observable<BaseEntity<Object>> getStarRead(@Query("id") int id, @Query("no") int no);

    @GET("Books/booklist")//一周推文
    Observable<BaseEntity<Object>> getBookList(@Query("id") int id, @Query("no") int no);

    @GET("Card/detail")//仙女集卡
    Observable<BaseEntity<Object>> getCardDetail(@Query("cate") int cate, @Query("no") int no);

    /**
     * The Java parameter is named s, but the key sent is scene.
     */
    @GET("Academy/sceneBooks")//学院场景书库
    Observable<BaseEntity<Object>> getSceneBooks(@Query("scene") int s, @Query("no") int no);

    @GET("Index/searchLike")//游宇宙搜索栏
    Observable<BaseEntity<Object>> searchIndexLike(@Query("key") String key);

    @GET("Read/searchLike")//看文库搜索栏
    Observable<BaseEntity<Object>> searchReadLike(@Query("key") String key);

    /**
     * StarReadListPresenter turns a NO_DATA reply from this call into an empty list.
     */
    @GET("Read/index")//星语文库
    Observable<BaseEntity<Object>> getReadIndex(@Query("no") int no);

    @GET("Books/index")//一周推文
    Observable<BaseEntity<Object>> getBooksIndex(@Query("no") int no);

    @GET("Matin/index")//仙女早安
    Observable<BaseEntity<Object>> getMatinIndex(@Query("no") int no);

    @GET("Angel/index")//天使图书馆
    Observable<BaseEntity<Object>> getAngelIndex(@Query("no") int no);

    @GET("Angel/books")//天使千册
    Observable<BaseEntity<Object>> getAngelBooks(@Query("id") int id);

    @GET("Radio/index")//时尚电台
    Observable<BaseEntity<Object>> getRadioIndex(@Query("no") int no);

    /**
     * FairyCardPresenter sends this with tag 1, which routes the reply to its single-card branch.
     */
    @GET("Card/getone")//获取单张集卡
    Observable<BaseEntity<Object>> getCardOne(@Query("id") int id);

    @GET("Academy/search")//仙女学院搜索
    Observable<BaseEntity<Object>> searchAcademy(@Query("key") String key, @Query("no") int no);

    @GET("Matin/search")//仙女早安搜索
    Observable<BaseEntity<Object>> searchMatin(@Query("key") String key, @Query("no") int no);

    @GET("Angel/search")//天使图书馆搜索
    Observable<BaseEntity<Object>> searchAngel(@Query("key") String key, @Query("no") int no);

    @GET("Radio/search")//时尚电台搜索
    Observable<BaseEntity<Object>> searchRadio(@Query("key") String key, @Query("no") int no);

    @GET("Read/search")//看文库搜索
    Observable<BaseEntity<Object>> searchRead(@Query("key") String key, @Query("no") int no);

    /**
     * The query key is class, which is a Java keyword, so the parameter is named c. LovePresenter
     * passes its className here.
     */
    @GET("User/love")//添加收藏
    Observable<BaseEntity<Object>> loveBook(@Query("class") String c, @Query("id") int id);

    /**
     * Unlike loveBook, this call sends the id under the key bookid, not id.
     */
    @GET("User/canclelove")//取消收藏
    Observable<BaseEntity<Object>> cancelLove(@Query("class") String c, @Query("bookid") int bookId);
}
