package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Sina Weibo SDK 4.x {@code api.WeiboMultiMessage}: what one share sends.
 */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
