/*
 * Contract AcademyFragment implements to receive categories, a page of books, or an error message
 * from its presenter.
 */
package com.elrilin.fairy.ui.fairyacademy.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;
import com.elrilin.fairy.ui.fairyacademy.model.bean.RightBean;

public interface AcademyView extends IView {
    void showCategories(FairyAcademyBean bean);

    void showBooks(RightBean bean);

    void showError(String e);
}
