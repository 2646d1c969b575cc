/*
 * Handles favourite actions for a view. love and cancelLove send network requests tagged 0 and 1,
 * and replies are routed back by that tag. share answers at once without a request. saveImage
 * downloads a picture into a folder under the public DCIM directory and reports the result through
 * the view's download callbacks.
 */
package com.elrilin.fairy.zlf.presenter;

import android.os.Environment;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.FavoriteContract;
import com.elrilin.fairy.feature.manager.ImageSaver;

import java.io.File;

public class LovePresenter implements FavoriteContract.FavoriteActionCallback, ApiClient.ApiCallback {

    private FavoriteContract.LoveContractView view;

    public LovePresenter(FavoriteContract.LoveContractView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        switch (type) {
            case 0:
                if (baseEntity.code == ApiCode.SUCCESS) {
                    view.getLoveSuccess();
                } else if (baseEntity.code == ApiCode.ALREADY_LOVED || baseEntity.code == ApiCode.LOGIN_REQUIRED) {
                    view.getLoveError();
                }
                break;
            case 1:
                // Cancelling reports only success from a reply. A non-success code calls nothing,
                // and only a failed request reaches getCancelLoveError.
                if (baseEntity.code == ApiCode.SUCCESS) {
                    view.getCancelLoveSuccess();
                }
                break;
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        switch (type) {
            case 0:
                view.getLoveError();
                break;
            case 1:
                view.getCancelLoveError();
                break;
        }
    }

    @Override
    public void love(String className, int id) {
        ApiClient.request(ApiClient.getApi().loveBook(className, id), this, 0);
    }

    @Override
    public void cancelLove(String className, int bookId) {
        ApiClient.request(ApiClient.getApi().cancelLove(className, bookId), this, 1);
    }

    @Override
    public void share() {
        // No request is made; the view is told at once that sharing succeeded.
        view.getShareSuccess();
    }

    @Override
    public void saveImage(String url) {
        // The target folder is a fixed subfolder of the public DCIM directory.
        String fileFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/仙女集媒体库";
        File mpFile = new File(fileFolder);
        if (!mpFile.exists()) {
            // mkdirs also creates any missing parent folders, so the first save works even when
            // the folder has never existed.
            mpFile.mkdirs();
        }
        // The name comes from the current time in milliseconds; a clock reading of 123456 gives
        // 123456.jpg in that folder.
        File savedFile = new File(mpFile, System.currentTimeMillis() + ".jpg");
        // ImageSaver does the download and write, and its two outcomes map one-to-one onto the
        // view's download success and error callbacks.
        ImageSaver.downloadAndSave(url, savedFile, new ImageSaver.SaveCallback() {
            @Override
            public void onSaveSuccess() {
                view.getDownLoadSuccess();
            }

            @Override
            public void onSaveFailure() {
                view.getDownLoadError();
            }
        });
    }
}
