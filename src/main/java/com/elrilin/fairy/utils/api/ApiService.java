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

import d.c.f;
import d.c.o;
import d.c.t;
import d.c.u;

import e.g_2;

import java.util.Map;

public interface ApiService {

    /* 首页 */

    /**
     * 首页第一函数
     */
    @f("Index/index")
    g_2<HomeFirstDataBean> getHomeFirst();

    /**
     * 首页第二函数
     */
    @f("Index/second")
    g_2<HomeSecondDataBean> getHomeSecond();

    /**
     * 首页第三函数
     */
    @f("Index/third")
    g_2<HomeThirdDataBean> getHomeThird();

    @f("index/advert")
    g_2<MessageBean> getAdvert();

    @f("Index/shareNum")
    g_2<Object> shareNum(@t("act") String actionType, @t("type") int shareType, @t("id") int bookId);

    /* 仙女学院 */

    /**
     * 仙女学院
     */
    @f("Academy/index")
    g_2<FairyAcademyBean> getAcademyIndex();

    /**
     * 课程详情
     */
    @f("index/detail")
    g_2<MessageBean<VoiceBookBean>> getVoiceBookDetail(@t("id") int id, @t("class") String classStr);

    @f("User/my")
    g_2<MessageBean<Object>> getMy();

    /**
     * 获取VIP用户的入口信息
     */
    @f("User/getvip")
    g_2<MessageBean<Object>> getVip();

    /**
     * Ip地址 --> 地址
     */
    @f("User/iptoarea")
    g_2<MessageBean> getIpArea();

    /**
     * 验证支付
     */
    @o("User/payVerify")
    g_2<MessageBean<String>> verifyPayment(@t("type") int type, @t("title") String title,
                                         @t("price") String price, @t("book_id") int books);

    /* 搜索 */

    /**
     * 搜索联想
     */
    @f("Academy/searchLike")
    g_2<SearchLikeBean> searchLike(@t("key") String keyword);

    @f("Academy/search")
    g_2<SearchResultBean> searchAcademy(@t("key") String keyword, @t("pg") String go);

    @f("Academy/hotSearch")
    g_2<HotSearchResult> getHotSearch();

    @f("Academy/cateBooks")
    g_2<MessageBean> getCateBooks(@t("cate") String cate, @t("no") int no);


    /* 用户模块 */

    /**
     * 激活用户
     */
    @f("User/active")
    g_2<MessageBean<Object>> activateUser(@t("code") String verificationCode);

    /**
     * 提交意见
     */
    @f("User/sugest")
    g_2<MessageBean> submitSuggestion(@t("content") String content);

    /**
     * 获取个人中心，用户信息
     */
    @f("User/myinfo")
    g_2<MessageBean<Object>> getUserInfo();

    /**
     * 编辑用户信息
     */
    @f("User/editinfo")
    g_2<MessageBean<Object>> editUserInfo(@t("nickname") String nickname, @t("icon") String icon);

    /**
     * 收听课程
     */
    @f("User/listen")
    g_2<MessageBean> listenBook(@t("bookid") int bookid);

    /**
     * 消息列表
     */
    @f("User/message")
    g_2<MessageBean<Object>> getMessages(@t("no") int no);

    /**
     * 消息详情
     */
    @f("User/msgdetail")
    g_2<MessageBean<Object>> getMessageDetail(@t("id") int bookid);

    /**
     * 已购买
     */
    @f("User/buyed")
    g_2<MessageBean<Object>> getBought(@t("no") int no);

    /**
     * 最近收听
     */
    @f("User/recented")
    g_2<MessageBean<Object>> getRecent(@t("no") int no);

    /**
     * 我的收藏
     */
    @f("User/stored")
    g_2<MessageBean<Object>> getStored(@t("class") String bookCategroyName, @t("no") int no);

    /**
     * 我的下载
     */
    @f("User/downloaded")
    g_2<MessageBean<Object>> getDownloaded(@t("class") String classs, @t("no") int no);

    /**
     * 重设用户密码
     */
    @f("User/resetpwd")
    g_2<MessageBean> resetPassword(@t("old") String oldPassword, @t("new") String newPassword);

    /**
     * 取消收藏
     */
    @f("User/canclecolle")
    g_2<MessageBean> cancelCollection(@t("class") String classs, @t("id") String bookid);

    /**
     * 删除下载
     */
    @f("User/undownload")
    g_2<MessageBean> cancelDownload(@t("class") String classs, @t("id") String bookid);


    /* 登录模块 */

    /**
     * 注册
     *
     * @param phone 用户手机号
     * @param code  短信验证码
     */
    @f("login/regist")
    g_2<MessageBean<Object>> register(@t("phone") String phone, @t("code") String code);

    /**
     * 完成注册
     */
    @o("login/registnext")
    g_2<MessageBean<Object>> registerNext(@u Map<String, String> params);

    /**
     * 登录
     *
     * @param phone    用户手机号
     * @param password 用户密码
     */
    @f("login/login")
    g_2<MessageBean<Object>> login(@t("phone") String phone, @t("password") String password);

    /**
     * 微信用户登录
     *
     * @param wxcode 微信用户授权临时code
     */
    @o("Login/wxlog")
    g_2<MessageBean<Object>> wxLogin(@t("code") String wxcode);

    /**
     * 微信用户绑定手机号
     *
     * @param openId 微信用户唯一标识
     * @param phone  用户手机号
     * @param code   短信验证码
     */
    @o("Login/bindtel")
    g_2<MessageBean<Object>> bindPhone(@t("openid") String openId, @t("phone") String phone, @t("code") String code);

    /**
     * 忘记密码
     *
     * @param phone    用户手机号
     * @param password 用户密码
     */
    @f("login/forgetpwd")
    g_2<MessageBean<Object>> forgetPassword(@t("phone") String phone, @t("password") String password);


    /* 课程播放相关 */

    /**
     * 收藏 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @f("User/collection")
    g_2<MessageBean> collect(@t("id") int bookid, @t("class") String classstr);

    /**
     * 喜欢 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @f("User/love")
    g_2<MessageBean> love(@t("id") int bookid, @t("class") String classstr);

    /**
     * 不再喜欢 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @f("User/canclelove")
    g_2<MessageBean> cancelLove(@t("bookid") int bookid, @t("class") String classstr);

    /**
     * 取消收藏 class 课程
     */
    @f("User/canclecol")
    g_2<MessageBean> cancelCollect(@t("id") int bookid, @t("class") String classStr);

    /**
     * 下载 class 课程
     *
     * @param bookid   课程编号
     * @param classstr 课程种类
     */
    @f("User/download")
    g_2<MessageBean> download(@t("id") int bookid, @t("class") String classstr);


}
