/*
 * Contract for fetching the academy category index and one page of a category's books, each result
 * handed back asynchronously through its own single-method callback.
 */
package com.elrilin.fairy.ui.fairyacademy.model;

import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;

public interface FairyAcademyModel {
    void requestAcademy(AcademyCallback callback);

    void requestBooks(String id, int page, MessageCallback messageCallback);

    interface AcademyCallback {
        void onAcademy(FairyAcademyBean academyBean);
    }

    interface MessageCallback {
        void onMessage(MessageBean messageBean);
    }

}
