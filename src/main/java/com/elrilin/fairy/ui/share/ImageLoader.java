/*
 * Fetches a decoded bitmap for a URL string through the image pipeline and hands a copy of it to
 * an ImageCallback. load parses the URL and calls fetchBitmap, which subscribes to the pipeline's
 * data source with callbacks run through UiThreadImmediateExecutorService. On a new result the
 * bitmap is copied there, the copy is handed to the single-thread executor, and that task posts
 * onSuccess back to the main looper. Cancellation and failure go straight to onCancel and
 * onFailure from the subscriber. The pipeline factory must be initialized before load is called,
 * since ImagePipelineFactory.getInstance() is used directly.
 */
package com.elrilin.fairy.ui.share;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Process-wide singleton; all deliveries go through one background thread, so results arrive in
 * request order.
 */
public class ImageLoader {
    /**
     * Created on the first getInstance call and kept in this static field for the life of the
     * process.
     */
    private static ImageLoader instance;
    /**
     * Single worker thread shared by every load; each submitted task rechecks the copied bitmap
     * and posts delivery to the main looper.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public final void load(String url, ImageCallback<Bitmap> callback) {

        // A null or empty URL returns without invoking any callback method.
        if (url == null || url.isEmpty()) {
            return;
        }

        // Exceptions thrown while building the request or subscribing are printed and reported
        // through onFailure with the parsed URI; errors after subscription arrive through the
        // subscriber instead.
        try {
            fetchBitmap(Uri.parse(url), callback);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
            callback.onFailure(Uri.parse(url), ex);
        }
    }

    private void fetchBitmap(final Uri uri, final ImageCallback<Bitmap> callback)
            throws Exception {
        // Request built from the URI alone, with the builder's default options.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> imageFetcher = imagePipeline
                .fetchDecodedImage(imageRequest, null);

        // Subscriber callbacks are executed by UiThreadImmediateExecutorService, so they run on
        // the main thread, immediately when already on it.
        imageFetcher.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(@Nullable final Bitmap image) {
                // A null or recycled result, or a null callback, is dropped without notifying
                // anyone.
                if (callback != null && image != null && !image.isRecycled()) {
                    // copy here, while the pipeline still holds the bitmap, then deliver the copy
                    // on the main thread
                    final Bitmap copy = copyBitmap(image);
                    // The copy is checked again on the worker thread; if it is null or was
                    // recycled by then, onSuccess is not called.
                    submitTask(() -> {
                        if (copy != null && !copy.isRecycled()) {
                            deliverResult(copy, uri, callback);
                        }
                        return copy;
                    });
                }
            }

            @Override
            public void onCancellation(
                    DataSource<CloseableReference<CloseableImage>> dataSource) {
                super.onCancellation(dataSource);
                // onCancel receives only the URI; no bitmap or cause is passed.
                if (callback != null) {
                    callback.onCancel(uri);
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (callback != null) {
                    // throwable stays null when the data source is null or reports no cause, so
                    // onFailure must accept a null Throwable.
                    Throwable throwable = null;
                    if (dataSource != null) {
                        throwable = dataSource.getFailureCause();
                    }
                    callback.onFailure(uri, throwable);
                }
            }

            public Bitmap copyBitmap(Bitmap image) {
                // getConfig can return null for some bitmap formats; ARGB_8888 is used then so
                // copy gets a concrete config. The copy keeps the source's mutability and is null
                // if copying fails, which the worker task checks.
                Bitmap.Config config = image.getConfig() == null ?
                        Bitmap.Config.ARGB_8888 : image.getConfig();
                return image.copy(config, image.isMutable());
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private <T> Future<T> submitTask(Callable<T> task) {
        return executor.submit(task);
    }

    private <T> void deliverResult(T t, Uri uri, ImageCallback<T> callback) {
        // A new main-looper Handler per delivery makes onSuccess run on the main thread, whichever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override public void run() {
                callback.onSuccess(uri, t);
            }
        });
    }

    /**
     * Callback for one load: onSuccess runs on the main thread via deliverResult, onCancel and
     * onFailure from the subscriber on the main thread, and onFailure from load's catch on the
     * caller's thread.
     */
    public interface ImageCallback<T> {
        void onSuccess(Uri uri, T t);
        void onFailure(Uri uri, Throwable throwable);
        void onCancel(Uri uri);
    }
}
