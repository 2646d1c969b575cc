/*
 * Share targets for ShareHelper, which acts only on WEIXIN, WEIXIN_CIRCLE and WEIBO.
 */
package com.elrilin.fairy.ui.share;

/**
* 支持的分享平台
*/
public enum SharePlatform {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIBO,
    QQ,
    QQZONE,
    FACEBOOK,
    TWITTER
}
