/*
 * Passes HomeView requests for three home data sections and an advert to a HomeModelImpl, and
 * forwards each callback result to the view. The model is created in initModel, so the load
 * methods depend on it having run. Only the advert result is checked and converted here; the three
 * sections go to the view unchanged.
 */
package com.elrilin.fairy.ui.fairyhome.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.fairyhome.model.HomeModel;
import com.elrilin.fairy.ui.fairyhome.model.HomeModelImpl;
import com.elrilin.fairy.ui.fairyhome.model.bean.AdvertBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeFirstDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeThirdDataBean;
import com.elrilin.fairy.ui.fairyhome.view.HomeView;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;

public class HomePresenter extends BasePresenter<HomeView> {
    /**
     * One Gson instance, reused for every advert conversion.
     */
    Gson gson = new Gson();
    private HomeModel model;

    public HomePresenter(HomeView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new HomeModelImpl();
    }

    public void loadFirstData() {
        model.loadFirstData(new HomeModel.FirstDataCallback() {
            @Override
            public void onFirstData(HomeFirstDataBean homeFirstDataBean) {
                view.showFirstData(homeFirstDataBean);
            }
        });
    }

    public void loadSecondData() {
        model.loadSecondData(new HomeModel.SecondDataCallback() {
            @Override
            public void onSecondData(HomeSecondDataBean homeSecondDataBean) {
                view.showSecondData(homeSecondDataBean);
            }
        });
    }

    public void loadThirdData() {
        model.loadThirdData(new HomeModel.ThirdDataCallback() {
            @Override
            public void onThirdData(HomeThirdDataBean homeThirdDataBean) {
                view.showThirdData(homeThirdDataBean);
            }
        });
    }

    public void loadAdvert() {
        model.loadMessage(new HomeModel.MessageCallback() {
            @Override
            public void onMessage(MessageBean messageBean) {
                if (messageBean.getCode() == ApiCode.SUCCESS) {

                    // getData is not typed as AdvertBean.DataBean, so it is written back to JSON
                    // and parsed into that class, for example turning a generic key-value map into
                    // the bean.
                    AdvertBean.DataBean data = gson.fromJson(gson.toJson(messageBean.getData()), AdvertBean.DataBean.class);
                    view.showAdvert(data);
                } else if (messageBean.getCode() == ApiCode.NO_DATA) {
                    view.showMessage(messageBean.getMes());
                }
            }
        });
    }

}
