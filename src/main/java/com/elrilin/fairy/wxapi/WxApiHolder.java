/*
 * Shared static WeChat API handle and app id; WXEntryActivity reads wxApi.
 */
package com.elrilin.fairy.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxApiHolder {

    public static IWXAPI wxApi=null;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
