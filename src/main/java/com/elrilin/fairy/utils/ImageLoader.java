/*
 * Points Fresco SimpleDraweeViews at images from URIs, URL strings, app resources or video
 * snapshots. Every method builds an ImageRequest, wraps it in a controller built with the view's
 * current one as the old controller, and sets it on the view, which then loads the new image.
 */
package com.elrilin.fairy.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ImageLoader {

    // 在ListView里的图片，优化内存
    public static void loadResized(SimpleDraweeView normalImage, int width, int height, Uri url) {
        if(url == null || url.equals("")){
            return;
        }

        // ResizeOptions has Fresco decode the image down toward width by height, keeping memory
        // low for list rows.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(url)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DraweeController controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(normalImage.getController())
                .setImageRequest(request)
                .build();
        normalImage.setController(controller);
    }

    // 在ListView里的图片，优化内存
    public static void loadResizedFallback(SimpleDraweeView normalImage, int width, int height, Uri url) {
        if(url == null || url.equals("")){
            return;
        }

        // Builds exactly the same request and controller as loadResized.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(url)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DraweeController controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(normalImage.getController())
                .setImageRequest(request)
                .build();
        normalImage.setController(controller);
    }

    // 加载图片给SimpleDraweeView
    public static void loadUrl(SimpleDraweeView normalImage, String url) {
        // A null or empty string leaves the view's current image untouched.
        if(url == null || url.equals("")){
            return;
        }

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .build();
        DraweeController controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(normalImage.getController())
                .setImageRequest(request)
                .build();
        normalImage.setController(controller);
    }

    // 从资源文件中加载图片给SimpleDraweeView
    public static void loadResource(SimpleDraweeView normalImage, int resId) {

        String url = "res://" + "com.elrilin.fairy" + "/" + resId;
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .build();
        DraweeController controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(normalImage.getController())
                .setImageRequest(request)
                .build();
        normalImage.setController(controller);
    }

    // 视频封面自定义配置项
    public static void loadVideoFrame(SimpleDraweeView normalImage, String url) {

        // Appends a fixed snapshot-processing query so the host returns a still image of the
        // video. The query is joined with '?', so url is expected to carry no query string of its
        // own.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url + "?x-oss-process=video/snapshot,t_500,f_jpg,w_800,h_600,m_fast"))
                .build();
        DraweeController controller;
        controller = Fresco.newDraweeControllerBuilder()
                .setCallerContext(null)
                .setOldController(normalImage.getController())
                .setImageRequest(request)
                .build();
        normalImage.setController(controller);
    }

}
