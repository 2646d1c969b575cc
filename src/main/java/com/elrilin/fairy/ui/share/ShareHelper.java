/*
 * Shares links and images to WeChat chats, WeChat Moments and Weibo through a process-wide
 * singleton that keeps the last request's context, text, URL, image path and thumbnail in fields.
 * init must run first to create the WeChat API and install the Weibo SDK. Link shares either load
 * a thumbnail through ImageLoader or take a given bitmap, then dispatchShare sends a WeChat
 * request directly or starts WBShareActivity for Weibo. For Weibo, shareType records whether an
 * image or a link is pending, and handleWeiboIntent later builds the message from the stored
 * fields, so no other share may overwrite them in between.
 */
package com.elrilin.fairy.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.elrilin.fairy.R;
import com.elrilin.fairy.WBShareActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 第三方分享（目前只引入了微信和微博）
 */
public class ShareHelper implements WbShareCallback, IWXAPIEventHandler {

    private static final String TAG = "ThirdApi";

    // 微信分享model
    private IWXAPI wxApi;
    //微博分享model
    private WbShareHandler weiboHandler;

    /**
     * Replaced by each share call; the Weibo start methods cast it to Activity, so Weibo shares
     * need an Activity context.
     */
    private Context mContext;

    private String title;
    private String description;
    private String url;
    private String imagePath;
    /**
     * Thumbnail for link shares and the image for Weibo image shares; each share path sets it
     * before the platform step reads it.
     */
    private Bitmap thumbnail;

    /**
     * Read by handleWeiboIntent: DEFAULT_MODE - 1, which is 1, means an image share; 0 means a
     * link share.
     */
    private int shareType;

    private static ShareHelper instance;

    /**
     * Only used as DEFAULT_MODE - 1, giving the image-share marker 1.
     */
    private static final int DEFAULT_MODE = 2;

    public static ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * 初始化sdk
     */
    public void init(Context context) {
        //初始化微信相关的
        this.wxApi = WXAPIFactory.createWXAPI(context, ShareConfig.wxAppId, false);
        // wxApi is only assigned here, so every WeChat share and handleWeixinIntent needs init to
        // have run first.
        this.wxApi.registerApp(ShareConfig.wxAppId);
        //初始化微博相关的
        WbSdk.install(context,new AuthInfo(context, ShareConfig.weiboAppKey,
                ShareConfig.weiboRedirectUrl, ShareConfig.weiboScope));

    }

    /**
     * 微信用来处理分享回调的
     */
    public void handleWeixinIntent(Intent intent) {
        // Hands the intent to the WeChat SDK, which answers through onReq or onResp on this
        // object.
        wxApi.handleIntent(intent, this);
    }

    //********************微博回调***************************
    @Override
    public void onWbShareSuccess() {
    }

    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareFail() {
    }


    //*************************微信回调**************************

    /**
     * 微信发起请求回调
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信发起请求相应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        //不做处理，仅用作sdk管理入口代码
        baseResp.getType();

        switch (baseResp.errCode) {
            default:
                break;
        }
    }

    /**
     * 分享图文到微博，微信
     *
     * @param mContext    传入activity的context对象
     * @param url         此次分享的链接
     * @param title
     * @param imagePath   缩略图地址
     * @param description
     * @param platform    要分享的平台
     */
    public void shareLink(Context mContext, final String url, String title, final String imagePath,
                          final String description, final SharePlatform platform) {
        // Stored in fields because the asynchronous thumbnail callback and the later Weibo step
        // read these, not the parameters.
        this.mContext = mContext;
        this.title = title;
        this.imagePath = imagePath;
        this.description = description;
        this.url = url;
        loadThumbAndShare(imagePath, platform);
    }

    /**
     * 分享图文到微博，微信
     *
     * @param mContext    传入activity的context对象
     * @param url         此次分享的链接
     * @param title
     * @param bitmap      bitmap缩略图
     * @param description
     * @param platform    要分享的平台
     */
    public void shareLink(Context mContext, final String url, String title, Bitmap bitmap,
            final String description, final SharePlatform platform) {
        this.mContext = mContext;
        this.title = title;
        this.description = description;
        this.url = url;
        this.thumbnail = bitmap;
        // Empty imagePath makes handleWeiboIntent skip adding a separate image object for this
        // link share.
        this.imagePath = "";
        dispatchShare(platform);
    }

    /**
     * 分享图片
     *
     * @param mContext 传入activity的context对象
     * @param bitmap   要分享的图片
     * @param platform 要分享的平台
     * @param ratio    缩略图尺寸模式
     */
    public void shareImage(Context mContext, Bitmap bitmap, SharePlatform platform, int ratio) {
        this.mContext = mContext;

        // The checks are independent ifs; QQ, QQZONE, FACEBOOK and TWITTER match none of them and
        // nothing is shared.
        if (SharePlatform.WEIXIN == platform) {
            shareImageToWechat(bitmap,ratio);
        }
        if (SharePlatform.WEIXIN_CIRCLE == platform) {
            shareImageToWechatCircle(bitmap,ratio);
        }

        //微博的分享在WBShareActivity中完成
        if (SharePlatform.WEIBO == platform) {
            // Stored because handleWeiboIntent builds the Weibo image from this field rather than
            // from a parameter.
            this.thumbnail = bitmap;
            startWeiboShare();
        }
    }

    /**
     * 启动微博客户端分享图片
     */
    private void startWeiboShare(){
        // 1 marks an image share for handleWeiboIntent.
        shareType = DEFAULT_MODE - 1;


        // A new handler per share replaces the previous one; handleWeiboIntent uses whichever was
        // created last.
        weiboHandler = new WbShareHandler((Activity) mContext);
        weiboHandler.registerApp();

        Intent intent = new Intent(mContext, WBShareActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 分享图片到微信朋友圈
     */
    private void shareImageToWechatCircle(Bitmap bitmap,int ratio) {
        int width,height;
        float scale = 1;
        // ratio picks the thumbnail width: 0 gives 150px, 1 gives 300px, 3 gives 200px, and any
        // other value keeps scale 1, the original size. Example: a 600x400 bitmap with ratio 1
        // gives scale 0.5 and a 300x200 thumbnail, since height uses the same scale.
        if (ratio == 0) {
            scale = (float) 150 / bitmap.getWidth();
        }

        if (ratio == 1) {
            scale = (float) 300 / bitmap.getWidth();
        }

        if (ratio == 3) {
            scale = (float) 200 / bitmap.getWidth();
        }

        width = (int) (scale * bitmap.getWidth());
        height = (int) (scale * bitmap.getHeight());
        // The full bitmap is the shared image; only the thumbnail is scaled.
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        msg.setThumbImage(tempBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Transaction id is "img" followed by the current epoch milliseconds.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
        wxApi.sendReq(req);
    }

    /**
     * 分享图片到微信
     * @param bitmap
     * @param ratio
     */
    private void shareImageToWechat(Bitmap bitmap,int ratio) {
        int width,height;
        float scale = 1;
        // Same ratio mapping as the Moments version; ratio 0 on a 1000x750 bitmap gives scale 0.15
        // and a 150x112 thumbnail, the int cast cutting 112.5 down.
        if (ratio == 0) {
            scale = (float) 150 / bitmap.getWidth();
        }

        if (ratio == 1) {
            scale = (float) 300 / bitmap.getWidth();
        }

        if (ratio == 3) {
            scale = (float) 200 / bitmap.getWidth();
        }

        width = (int) (scale * bitmap.getWidth());
        height = (int) (scale * bitmap.getHeight());
        WXImageObject imageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        msg.setThumbImage(tempBitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //分享到微信对话
        wxApi.sendReq(req);
    }

    /**
     * Prefix plus current epoch milliseconds, or just the milliseconds when the prefix is null;
     * two calls in the same millisecond yield the same id.
     */
    private String buildTransaction(String string) {
        if (string == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return string + System.currentTimeMillis();
        }
    }

    /**
     * Sends the stored link with the stored thumbnail; platforms other than these three do
     * nothing.
     */
    private void dispatchShare(SharePlatform platform) {
        if (SharePlatform.WEIXIN == platform) {
            shareLinkToWechat();
        }
        if (SharePlatform.WEIXIN_CIRCLE == platform) {
            shareLinkToWechatCircle();
        }

        if (SharePlatform.WEIBO == platform) {
            startWeiboWebShare();
        }
    }

    /**
     * 异步下载缩略图，并回调
     */
    private void loadThumbAndShare(String imagePath, final SharePlatform platform) {
        // Paths shorter than 4 characters skip loading and use the bundled logo, so the share runs
        // synchronously on the caller's thread.
        if (imagePath.length() < 4) {
            thumbnail = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.about_logo);
            dispatchShare(platform);
            return;
        }
        // On success the share runs on the main thread once ImageLoader posts the bitmap; on
        // failure or cancel nothing is shared and the caller is not told.
        ImageLoader.getInstance().load(imagePath,
                new ImageLoader.ImageCallback<Bitmap>() {
                    @Override
                    public void onSuccess(Uri uri, Bitmap bitmap) {
                        thumbnail = bitmap;
                        dispatchShare(platform);
                    }

                    @Override
                    public void onFailure(Uri uri, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Uri uri) {
                    }
                });
    }

    /**
     * 分享网页到微信好友
     */
    private void shareLinkToWechat() {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);

        msg.title = title;
        msg.description = description;

        // Requires a non-null thumbnail; it is forced to 200x200, so a non-square image is
        // stretched.
        Bitmap tempBitmap = Bitmap.createScaledBitmap(this.thumbnail, 200, 200, true);

        msg.setThumbImage(tempBitmap);
        tempBitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Plain epoch milliseconds, without the prefix buildTransaction would add.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //分享到微信对话
        wxApi.sendReq(req);
    }

    /**
     * 分享网页到微信朋友圈
     */
    private void shareLinkToWechatCircle() {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);

        msg.title = title;
        msg.description = description;

        // A copy is set and recycled here: the shared thumbnail (the caller's bitmap) stays valid
        // for a later share and for the Weibo callback.
        Bitmap thumbnail = this.thumbnail.copy(Bitmap.Config.ARGB_8888, false);
        msg.setThumbImage(thumbnail);
        // The copy is recycled right after setThumbImage, which has already encoded it.
        thumbnail.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
        wxApi.sendReq(req);
    }



    /**
     * 站内调用客户端分享页面
     */
    private void startWeiboWebShare() {
        // 0 marks a link share: handleWeiboIntent sends text and a webpage card, plus an image
        // when imagePath is non-empty.
        shareType = 0;

        weiboHandler = new WbShareHandler((Activity) mContext);
        weiboHandler.registerApp();

        Intent intent = new Intent(mContext, WBShareActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * 微博返回调用，用于发起分享
     */
    public void handleWeiboIntent(Intent intent) {
        // weiboHandler must already exist from one of the start methods; doResultIntent reports
        // the result through the onWbShare callbacks here.
        weiboHandler.doResultIntent(intent, this);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // shareType 1 sends only the stored bitmap; any other value sends the link as text plus a
        // webpage card.
        if (shareType == DEFAULT_MODE - 1) {
            weiboMessage.imageObject = buildImageMessage();
        } else {
            weiboMessage.textObject = buildTextObject();
            weiboMessage.mediaObject = buildWebpageObject();
            if (imagePath != null && !imagePath.equals("")) {
                weiboMessage.imageObject = buildImageObject();
                weiboMessage.imageObject = buildImageObject();
            }
        }
        weiboHandler.shareMessage(weiboMessage, false);
    }

    private WebpageObject buildWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.title = title;
        mediaObject.description = description;
        // The webpage card uses the same stored thumbnail as the image object.
        mediaObject.setThumbImage(thumbnail);
        mediaObject.actionUrl = url;
        // defaultText reuses the description.
        mediaObject.defaultText = description;
        return mediaObject;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        // The text body is the title, not the description.
        textObject.text = title;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(thumbnail);
        return imageObject;
    }

    private ImageObject buildImageMessage() {
        ImageObject image = new ImageObject();
        image.setImageObject(thumbnail);
        return image;
    }

}
