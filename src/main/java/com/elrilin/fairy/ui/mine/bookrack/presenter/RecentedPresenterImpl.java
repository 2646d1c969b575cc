/*
 * Turns each answer from BookrackRecentedModel into one call on the Recented view, chosen by the
 * answer's code: SUCCESS passes the typed list, NO_DATA signals the end, and any other code shows
 * the server message.
 */
package com.elrilin.fairy.ui.mine.bookrack.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.contract.RecentedContract;
import com.elrilin.fairy.ui.mine.bookrack.model.BookrackRecentedModel;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.MineRecentedBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class RecentedPresenterImpl extends BasePresenter<RecentedContract.RecentedView> implements RecentedContract.RecentedPresenter {

    Gson gson = new Gson();
    /**
     * Null until initModel runs, so loadRecented needs initModel to have been called first.
     */
    private BookrackRecentedModel model;

    public RecentedPresenterImpl(RecentedContract.RecentedView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new BookrackRecentedModel();
    }

    @Override
    public void loadRecented(int page) {
        model.requestRecented(page, new RecentedContract.RecentedDataSource.RecentedLoadListener() {
            @Override
            public void onRecentedResult(MessageBean<Object> messageBean) {
                if(messageBean.getCode() == ApiCode.SUCCESS){
                    // The payload comes as a plain Object, so it is written back to JSON and
                    // parsed again with a TypeToken to get a typed list of DataBean.
                    List<MineRecentedBean.DataBean> result = gson.fromJson(gson.toJson(messageBean.getData()), new TypeToken<List<MineRecentedBean.DataBean>>() {}.getType());
                    view.showRecentedList(result);
                }else if(messageBean.getCode() == ApiCode.NO_DATA){
                    view.showRecentedEnd();
                }else {
                    view.showMessage(messageBean.getMes());
                }
            }
        });

    }
}
