package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.VersionEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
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
        // Any failure, non-SUCCESS code or parse error ends silently, so the view is told only when
        // a newer version exists.
        if(response.code == ApiCode.SUCCESS){
            Gson gson = new Gson();
            VersionEntity entity = gson.fromJson(gson.toJson(response.data), VersionEntity.class);
            try {
                String currentVersion = AppUtils.getVersionName();
                String versions = entity.versions;
                // The dotted parts are compared in turn as integers, so "1.10" is newer than "1.9"
                // and "2.0" newer than "1.10"; a missing part counts as 0.
                String[] current = currentVersion.split("\\.");
                String[] latest = versions.split("\\.");
                int newer = 0;
                for(int i = 0; newer == 0 && i < Math.max(current.length, latest.length); i++){
                    newer = Integer.compare(i < latest.length ? Integer.parseInt(latest[i]) : 0, i < current.length ? Integer.parseInt(current[i]) : 0);
                }
                if(newer > 0){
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
    public void checkVersion() {
        ApiClient.request(ApiClient.getApi().getVersion(), this, 0);
    }
}
