/*
 * Callbacks MinePresenter makes: show parsed profile info, or report an expired session.
 */
package com.elrilin.fairy.ui.fairymine.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.fairymine.model.bean.MineMyBean;

public interface MineView extends IView {
    void showUserInfo(MineMyBean.DataBean data);
    void showSessionExpired();
}
