package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code api.WebpageObject}: a link card of a Weibo post.
 */
public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
