/*
 * Declares the calls through which the home screen's view receives results: an advert entry, a
 * text message and three separately delivered data sets.
 */
package com.elrilin.fairy.ui.fairyhome.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.fairyhome.model.bean.AdvertBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;

/**
 * <p>描述：首页</p>
 */

public interface HomeView extends IView{
    /**
     * Takes the nested DataBean, not the whole AdvertBean.
     */
    void showAdvert(AdvertBean.DataBean dataBean);
    void showMessage(String msg);
    void showFirstData(HomeFirstDataBean firstDataBean);
    void showSecondData(HomeSecondDataBean secondDataBean);
    void showThirdData(HomeThirdDataBean thirdDataBean);
}
