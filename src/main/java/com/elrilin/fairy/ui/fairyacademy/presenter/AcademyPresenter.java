/*
 * Presenter for the academy screen: it owns a FairyAcademyModel, asks it for the category index or
 * a page of books, and pushes the results to the AcademyView. Book responses arrive as a generic
 * MessageBean and are converted to RightBean through Gson before display.
 */
package com.elrilin.fairy.ui.fairyacademy.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyacademy.model.FairyAcademyModel;
import com.elrilin.fairy.ui.fairyacademy.model.FairyAcademyModelImpl;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.RightBean;
import com.elrilin.fairy.ui.fairyacademy.view.AcademyView;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

public class AcademyPresenter extends BasePresenter<AcademyView> {

    private FairyAcademyModel model;

    public AcademyPresenter(AcademyView view) {
        super(view);
    }

    Gson gson = new Gson();

    @Override
    protected void initModel() {
        // model stays null until this runs, so loadAcademy and loadBooks depend on initModel
        // having been called first.
        model = new FairyAcademyModelImpl();
    }

    public void loadAcademy() {
        model.requestAcademy(new FairyAcademyModel.AcademyCallback() {
            @Override
            public void onAcademy(FairyAcademyBean academyBean) {
                view.showCategories(academyBean);
            }
        });
    }

    public void loadBooks(String id, int page) {
        model.requestBooks(id, page, new FairyAcademyModel.MessageCallback() {
            @Override
            public void onMessage(MessageBean messageBean) {
                // Only SUCCESS and NO_DATA lead to a view call; any other code produces no view
                // update.
                if (messageBean.getCode() == ApiCode.SUCCESS) {
                    // re-read the generic response as the typed book list
                    RightBean rightBean = gson.fromJson(gson.toJson(messageBean), RightBean.class);
                    view.showBooks(rightBean);
                } else if (messageBean.getCode() == ApiCode.NO_DATA) {
                    view.showError(messageBean.getMes());
                }
            }
        });
    }
}
