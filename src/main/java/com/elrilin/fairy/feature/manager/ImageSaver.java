/*
 * Downloads an image from a URL with Glide on a background thread, copies the file to a target
 * path, adds it to the device gallery and reports the result through SaveCallback. downloadAndSave
 * wraps the work in a DownloadTask and passes it to execute, which runs tasks on a single-thread
 * executor created on first use. DownloadTask.run fetches the file and hands it to copyAndSave.
 * Success is posted to the main thread through RxJava, while failures are reported on the worker
 * thread.
 */
package com.elrilin.fairy.feature.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.elrilin.fairy.utils.MyApp;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageSaver {

    /**
     * Created on the first execute call; with a single thread, queued downloads run one at a time
     * in the order they were submitted.
     */
    private static ExecutorService executor = null;

    public static void downloadAndSave(String url, File file, SaveCallback callback) {
        execute(new DownloadTask(url, file, callback));
    }

    public static void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(task);
    }

    // copies the cached file, adds it to the gallery and reports success on the main thread
    static void copyAndSave(File cacheFile, final File targetFile, final SaveCallback callback) {
        FileInputStream in = null;
        FileOutputStream out = null;
        boolean copied = false;
        try {
            in = new FileInputStream(cacheFile);
            out = new FileOutputStream(targetFile);
            // Copies in 1 KB chunks until read reports the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = in.read(buffer)) > 0){
                out.write(buffer, 0, length);
            }
            copied = true;
        } catch (Exception ex) {
            // Failure is reported here; the finally block still closes the streams and then
            // returns before publishing.
            callback.onSaveFailure();
        } finally {
            try {
                assert in != null;
                in.close();
                assert out != null;
                out.close();
                // a failed copy was reported above: its partial file is not published, nor success told
                if (!copied) return;
                // Decodes the copied file into a bitmap and inserts it into MediaStore under the
                // file's name; the broadcast then asks the media scanner to index the file.
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(),
                        BitmapFactory.decodeFile(targetFile.getAbsolutePath()), targetFile.getName(), null);
                MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(targetFile)));
                // Emits a single item and observes it on the Android main thread, so onSaveSuccess
                // runs there.
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object t) {
                        emit((Subscriber) t);
                    }

                    public void emit(Subscriber<? super Object> t) {
                        t.onNext(1);
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable ex) {

                    }

                    @Override
                    public void onNext(Object object) {
                        callback.onSaveSuccess();
                    }
                });
            } catch (Exception ex) {
                // A failure while closing streams or publishing is also reported as a save
                // failure.
                callback.onSaveFailure();
            }
        }
    }

    public static class DownloadTask implements Runnable {

        private String url;
        private File targetFile;
        private SaveCallback callback;
        private Context context;

        DownloadTask(String url, File targetFile, SaveCallback callback) {
            this.url = url;
            this.targetFile = targetFile;
            this.callback = callback;
            // Keeps the application context, so the task does not hold a reference to an activity.
            context = MyApp.getContext();
        }

        @Override
        public void run() {
            File file = null;
            try {
                // get() blocks this worker thread until Glide has the file or fails.
                file = Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (file != null) {
                    copyAndSave(file, targetFile, callback);
                } else {
                    // A download that threw or gave no file ends up here as a failure.
                    callback.onSaveFailure();
                }
            }
        }
    }

    /**
     * Callbacks may come on different threads: success on the main thread, failure on the download
     * worker.
     */
    public interface SaveCallback {
        void onSaveSuccess();
        void onSaveFailure();
    }

}
