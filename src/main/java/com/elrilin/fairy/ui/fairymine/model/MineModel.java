/*
 * Contract for fetching the profile info asynchronously, delivering the response through a
 * Callback.
 */
package com.elrilin.fairy.ui.fairymine.model;

import com.elrilin.fairy.base.MessageBean;

public interface MineModel {
    interface Callback {
        void onResult(MessageBean<Object> messageBean);
    }

    void requestMineInfo(Callback callback);
}
