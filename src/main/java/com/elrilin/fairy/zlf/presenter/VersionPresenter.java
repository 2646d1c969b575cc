package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.VersionEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.feature.contract.VersionContract;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.google.gson.Gson;

public class VersionPresenter implements VersionContract.VersionCheckCallback, ApiClient.ApiCallback{
    private VersionContract.VersionLoadCallback view;

    public VersionPresenter(VersionContract.VersionLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> response, int requestId) {
        // Any failure, non-10000 code or parse error ends silently, so the view is told only when
        // a newer version exists.
        if(response.code == 10000){
            Gson gson = new Gson();
            VersionEntity entity = gson.fromJson(gson.toJson(response.data), VersionEntity.class);
            try {
                String currentVersion = AppUtils.getVersionName();
                String versions = entity.versions;
                // Dots are removed and the digits are compared as integers, e.g. "1.2.3" becomes
                // 123. Parts of different widths compare wrongly, e.g. "1.10" (110) is greater
                // than "2.0" (20).
                int current = Integer.parseInt(currentVersion.replace(".", ""));
                int finale = Integer.parseInt(versions.replace(".", ""));
                if(finale > current){
                    this.view.onVersionLoaded(entity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Throwable error, int requestId) {
        // 检查失败时不做处理
    }

    @Override
    public void onVersionCheckStart() {
        ApiClient.request(ApiClient.getApi().getVersion(), this, 0);
    }
}
