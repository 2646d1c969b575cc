package com.elrilin.fairy.zlf.api;

import com.elrilin.fairy.entity.BaseEntity;

import d.c.f;
import d.c.t;

import e.g_2;

/**
 * Endpoint paths are resolved against the base URL set up in RetrofitClient, and every call
 * returns the raw BaseEntity whose data each presenter converts itself.
 */
public interface FairyApi {

    @f("Index/hotSearch")//搜索热词
    g_2<BaseEntity<Object>> getHotSearch();

    @f("index/version")//更新版本接口
    g_2<BaseEntity<Object>> getVersion();

    @f("index/advert")//广告
    g_2<BaseEntity<Object>> getAdvert();

    /**
     * Paths differ in case, "Index/..." and "index/...", so keep each path exactly as written
     * here.
     */
    @f("Read/star")//星语文库
    g_2<BaseEntity<Object>> getStarRead(@t("id") int id, @t("no") int no);

    /**
     * The id selects the list and no is the page number, so the same list can be paged.
     */
    @f("Books/booklist")//一周推文
    g_2<BaseEntity<Object>> getBookList(@t("id") int id, @t("no") int no);

    @f("Card/detail")//仙女集卡
    g_2<BaseEntity<Object>> getCardDetail(@t("cate") int cate, @t("no") int no);

    @f("Academy/sceneBooks")//学院场景书库
    g_2<BaseEntity<Object>> getSceneBooks(@t("scene") int s, @t("no") int no);

    @f("Index/searchLike")//游宇宙搜索栏
    g_2<BaseEntity<Object>> searchIndexLike(@t("key") String key);

    @f("Read/searchLike")//看文库搜索栏
    g_2<BaseEntity<Object>> searchReadLike(@t("key") String key);

    @f("Read/index")//星语文库
    g_2<BaseEntity<Object>> getReadIndex(@t("no") int no);

    @f("Books/index")//一周推文
    g_2<BaseEntity<Object>> getBooksIndex(@t("no") int no);

    @f("Matin/index")//仙女早安
    g_2<BaseEntity<Object>> getMatinIndex(@t("no") int no);

    @f("Angel/index")//天使图书馆
    g_2<BaseEntity<Object>> getAngelIndex(@t("no") int no);

    @f("Angel/books")//天使千册
    g_2<BaseEntity<Object>> getAngelBooks(@t("id") int id);

    @f("Radio/index")//时尚电台
    g_2<BaseEntity<Object>> getRadioIndex(@t("no") int no);

    @f("Card/getone")//获取单张集卡
    g_2<BaseEntity<Object>> getCardOne(@t("id") int id);

    @f("Academy/search")//仙女学院搜索
    g_2<BaseEntity<Object>> searchAcademy(@t("key") String key, @t("no") int no);

    @f("Matin/search")//仙女早安搜索
    g_2<BaseEntity<Object>> searchMatin(@t("key") String key, @t("no") int no);

    @f("Angel/search")//天使图书馆搜索
    g_2<BaseEntity<Object>> searchAngel(@t("key") String key, @t("no") int no);

    @f("Radio/search")//时尚电台搜索
    g_2<BaseEntity<Object>> searchRadio(@t("key") String key, @t("no") int no);

    @f("Read/search")//看文库搜索
    g_2<BaseEntity<Object>> searchRead(@t("key") String key, @t("no") int no);

    /**
     * The query key is "class", which is a Java keyword, so the parameter is named c.
     */
    @f("User/love")//添加收藏
    g_2<BaseEntity<Object>> loveBook(@t("class") String c, @t("id") int id);

    /**
     * The id is sent as "bookid" here but as "id" in loveBook, so the two calls are not symmetric.
     */
    @f("User/canclelove")//取消收藏
    g_2<BaseEntity<Object>> cancelLove(@t("class") String c, @t("bookid") int bookId);
}
