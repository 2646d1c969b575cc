/*
 * Static WeChat and Weibo settings; ShareHelper.init reads the app ID, app key, redirect URL and
 * scope, so changes to these mutable fields must come before init.
 */
package com.elrilin.fairy.ui.share;

public class ShareConfig {
    public static String wxAppId = "YOUR_WX_APP_ID";     //微信开发者 appid
    public static String wxAppSecret = "YOUR_WX_APP_SECRET"; //微信开发者 appsecret

    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY"; //微博 appkey
    public static String weiboRedirectUrl = "http://www.weibo.com";
    public static String weiboScope = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
