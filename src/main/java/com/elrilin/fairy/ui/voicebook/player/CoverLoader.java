/*
 * Fetches a Music item's cover as a Bitmap through the shared ImageLoader and passes it to a
 * one-method callback.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.share.ImageLoader;

/**
 * 加载音频封面，供通知栏和媒体会话使用
 */
public class CoverLoader {

    public interface Callback {
        void onLoad(Bitmap bitmap);
    }

    /**
     * 封面为空时不回调
     */
    public static void load(Context context, Music music, final Callback callback) {
        // music must be non-null, because its cover is read before loading starts.
        ImageLoader.getInstance().load(music.getCover(), new ImageLoader.ImageCallback<Bitmap>() {
            @Override
            public void onSuccess(Uri uri, Bitmap bitmap) {
                callback.onLoad(bitmap);
            }

            // Failure and cancel are ignored, so the callback runs only on success and callers
            // keep whatever image they had otherwise.
            @Override
            public void onFailure(Uri uri, Throwable throwable) {
            }

            @Override
            public void onCancel(Uri uri) {
            }
        });
    }
}
