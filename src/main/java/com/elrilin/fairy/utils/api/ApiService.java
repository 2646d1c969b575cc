/*
 * Declares the server's endpoints as a Retrofit interface. ApiClient.createService turns it into
 * an object whose methods each build a request against that client's base URL. Each returns an
 * RxJava Observable that decodes the JSON reply with Gson into the given bean. No request is sent
 * until the Observable is subscribed. Most calls use GET with @Query values. Form POSTs carry
 * @Field values and need @FormUrlEncoded, while some POSTs still send their arguments in the query
 * string. Paged lists take a page number named no, or pg for search.
 */
package com.elrilin.fairy.utils.api;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.bean.VoiceBookBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;
import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;
import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import java.util.Map;

/**
 * Paths have no leading slash, so they resolve under the base URL's path rather than the host
 * root. Their case differs between endpoints (Index and index, Login and login) and is sent
 * exactly as written.
 */
public interface ApiService {

    /* 首页 */

    /**
     * 首页第一函数
     */
    @GET("Index/index")
    Observable<HomeFirstDataBean> getHomeFirst();

    /**
     * 首页第二函数
     */
    @GET("Index/second")
    Observable<HomeSecondDataBean> getHomeSecond();

    /**
     * 首页第三函数
     */
    @GET("Index/third")
    Observable<HomeThirdDataBean> getHomeThird();

    /**
     * Takes no arguments. The reply is read as a raw MessageBean with no type argument, as are
     * several calls below.
     */
    @GET("index/advert")
    Observable<MessageBean> getAdvert();

    /**
     * The three arguments go out as query values. For example, act "x", type 1 and id 42 give
     * Index/shareNum?act=x&type=1&id=42. The reply is typed Object, so the caller receives
     * whatever Gson produces for the JSON.
     */
    @GET("Index/shareNum")
    Observable<Object> shareNum(@Query("act") String actionType, @Query("type") int shareType, @Query("id") int bookId);

    /* 仙女学院 */

    /**
     * 仙女学院
     */
    @GET("Academy/index")
    Observable<FairyAcademyBean> getAcademyIndex();

    /**
     * 课程详情
     */
    @GET("index/detail")
    Observable<MessageBean<VoiceBookBean>> getVoiceBookDetail(@Query("id") int id, @Query("class") String classStr);

    /**
     * The type argument Object gives Gson no target class. The generic part of MessageBean
     * therefore arrives as Gson's default maps, lists or primitives, and the same holds for every
     * MessageBean<Object> call here.
     */
    @GET("User/my")
    Observable<MessageBean<Object>> getMy();

    /**
     * 获取VIP用户的入口信息
     */
    @GET("User/getvip")
    Observable<MessageBean<Object>> getVip();

    /**
     * Ip地址 --> 地址
     */
    @GET("User/iptoarea")
    Observable<MessageBean> getIpArea();

    /**
     * 验证支付
     */
    @POST("User/payVerify")
    Observable<MessageBean<String>> verifyPayment(@Query("type") int type, @Query("title") String title,
                                         @Query("price") String price, @Query("book_id") int books);

    /* 搜索 */

    /**
     * 搜索联想
     */
    @GET("Academy/searchLike")
    Observable<SearchLikeBean> searchLike(@Query("key") String keyword);

    /**
     * Unlike the list calls, the page here is a String named pg. Retrofit leaves a null value for
     * key or pg out of the query string.
     */
    @GET("Academy/search")
    Observable<SearchResultBean> searchAcademy(@Query("key") String keyword, @Query("pg") String page);

    /**
     * Takes no parameters and decodes straight into HotSearchResult, without a MessageBean
     * wrapper.
     */
    @GET("Academy/hotSearch")
    Observable<HotSearchResult> getHotSearch();

    /**
     * cate and no are sent as query values. Because no is an int it is always present, while a
     * null cate is dropped from the query.
     */
    @GET("Academy/cateBooks")
    Observable<MessageBean> getCateBooks(@Query("cate") String cate, @Query("no") int no);


    /* 用户模块 */

    /**
     * 激活用户
     */
    @GET("User/active")
    Observable<MessageBean<Object>> activateUser(@Query("code") String verificationCode);

    /**
     * 提交意见
     */
    @GET("User/sugest")
    Observable<MessageBean> submitSuggestion(@Query("content") String content);

    /**
     * 获取个人中心，用户信息
     */
    @GET("User/myinfo")
    Observable<MessageBean<Object>> getUserInfo();

    /**
     * 编辑用户信息
     */
    @GET("User/editinfo")
    Observable<MessageBean<Object>> editUserInfo(@Query("nickname") String nickname, @Query("icon") String icon);

    /**
     * 收听课程
     */
    @GET("User/listen")
    Observable<MessageBean> listenBook(@Query("bookid") int bookid);

    /**
     * 消息列表
     */
    @GET("User/message")
    Observable<MessageBean<Object>> getMessages(@Query("no") int no);

    /**
     * 消息详情
     */
    @GET("User/msgdetail")
    Observable<MessageBean<Object>> getMessageDetail(@Query("id") int id);

    /**
     * 已购买
     */
    @GET("User/buyed")
    Observable<MessageBean<Object>> getBought(@Query("no") int no);

    /**
     * 最近收听
     */
    @GET("User/recented")
    Observable<MessageBean<Object>> getRecent(@Query("no") int no);

    /**
     * 我的收藏
     */
    @GET("User/stored")
    Observable<MessageBean<Object>> getStored(@Query("class") String bookCategroyName, @Query("no") int no);

    /**
     * 我的下载
     */
    @GET("User/downloaded")
    Observable<MessageBean<Object>> getDownloaded(@Query("class") String classs, @Query("no") int no);

    /**
     * 重设用户密码
     */
    @FormUrlEncoded
    @POST("User/resetpwd")
    Observable<MessageBean> resetPassword(@Field("old") String oldPassword, @Field("new") String newPassword);

    /**
     * 取消收藏
     */
    @GET("User/canclecolle")
    Observable<MessageBean> cancelCollection(@Query("class") String classs, @Query("id") String bookid);

    /**
     * 删除下载
     */
    @GET("User/undownload")
    Observable<MessageBean> cancelDownload(@Query("class") String classs, @Query("id") String bookid);


    /* 登录模块 */

    /**
     * 注册
     *
     * @param phone 用户手机号
     * @param code  短信验证码
     */
    @GET("login/regist")
    Observable<MessageBean<Object>> register(@Query("phone") String phone, @Query("code") String code);

    /**
     * 完成注册
     */
    @FormUrlEncoded
    @POST("login/registnext")
    Observable<MessageBean<Object>> registerNext(@FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param phone    用户手机号
     * @param password 用户密码
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<MessageBean<Object>> login(@Field("phone") String phone, @Field("password") String password);

    /**
     * 微信用户登录
     *
     * @param wxcode 微信用户授权临时code
     */
    @POST("Login/wxlog")
    Observable<MessageBean<Object>> wxLogin(@Query("code") String wxcode);

    /**
     * 微信用户绑定手机号
     *
     * @param openId 微信用户唯一标识
     * @param phone  用户手机号
     * @param code   短信验证码
     */
    @POST("Login/bindtel")
    Observable<MessageBean<Object>> bindPhone(@Query("openid") String openId, @Query("phone") String phone, @Query("code") String code);

    /**
     * 忘记密码
     *
     * @param phone    用户手机号
     * @param password 用户密码
     */
    @FormUrlEncoded
    @POST("login/forgetpwd")
    Observable<MessageBean<Object>> forgetPassword(@Field("phone") String phone, @Field("password") String password);


    /* 课程播放相关 */

    /**
     * 收藏 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @GET("User/collection")
    Observable<MessageBean> collect(@Query("id") int bookid, @Query("class") String classstr);

    /**
     * 喜欢 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @GET("User/love")
    Observable<MessageBean> love(@Query("id") int bookid, @Query("class") String classstr);

    /**
     * 不再喜欢 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @GET("User/canclelove")
    Observable<MessageBean> cancelLove(@Query("bookid") int bookid, @Query("class") String classstr);

    /**
     * 取消收藏 class 课程
     */
    @GET("User/canclecol")
    Observable<MessageBean> cancelCollect(@Query("id") int bookid, @Query("class") String classStr);

    /**
     * 下载 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @GET("User/download")
    Observable<MessageBean> download(@Query("id") int bookid, @Query("class") String classstr);


}
