/*
 * Shrinks an image file on a new thread and writes it as a JPEG into the app cache directory, then
 * reports to the listener on the main thread. It first decodes only the bounds to pick a
 * power-of-two sample size, then decodes at that size and compresses. Finally it posts either the
 * output path with the caller's index, or a toast message if decoding or writing failed.
 */
package com.elrilin.fairy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：在后台线程缩小并以 JPEG 写入缓存目录，回调在主线程
 */
public class ImageCompressUtils {

    /**
     * Target for the longest side after sampling; because only powers of two are tried, the result
     * is at most about this size, not exactly it.
     */
    private static final int MAX_SIDE = 800;
    private static final int QUALITY = 80;

    /**
     * Each call starts its own thread. index is passed back unchanged so the caller can match
     * results that arrive out of order.
     */
    public static void compress(final String srcPath, final ImageCompressListener listener, final int index) {
        // Built on the main looper, so the listener always runs on the main thread whatever thread
        // calls compress.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(srcPath, options);
                int sampleSize = 1;
                // The sample size doubles until the longest side fits: for 3000x2000, 3000 > 800,
                // 1500 > 800, 750 fits, so it is 4. If the bounds read failed, the size stays at 1
                // and the full decode below returns null.
                while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
                    sampleSize *= 2;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
                if (bitmap == null) {
                    toast(main, listener, "图片读取失败");
                    return;
                }
                // The name is timestamped, so each call writes a new file; files are not deleted
                // here.
                File outFile = new File(MyApp.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(outFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
                } catch (IOException e) {
                    toast(main, listener, "图片压缩失败");
                    return;
                } finally {
                    // Runs after success or failure, so the bitmap is freed before any callback.
                    bitmap.recycle();
                }
                final String outPath = outFile.getAbsolutePath();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompressed(outPath, index);
                    }
                });
            }
        }).start();
    }

    private static void toast(Handler main, final ImageCompressListener listener, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.showToast(msg);
            }
        });
    }

    public interface ImageCompressListener {
        void onCompressed(String outFilePath, int index);

        void showToast(String msg);
    }
}
