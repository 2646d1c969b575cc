/*
 * Turns each answer from BookrackBoughtModel into one call on the bought view, chosen by the
 * answer's code: SUCCESS passes the typed list, NO_DATA signals the end of data, and any other
 * code shows the server message.
 */
package com.elrilin.fairy.ui.mine.bookrack.presenter;

import com.elrilin.fairy.base.BasePresenter;
import com.elrilin.fairy.base.MessageBean;
import com.elrilin.fairy.ui.mine.bookrack.contract.BoughtContract;
import com.elrilin.fairy.ui.mine.bookrack.model.BookrackBoughtModel;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.BookrackBoughtBean;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BoughtPresenterImpl extends BasePresenter<BoughtContract.BoughtView> implements BoughtContract.BoughtPresenter {
    Gson gson = new Gson();
    /**
     * Null until initModel runs, so loadBought needs initModel to have been called first.
     */
    private BookrackBoughtModel model;

    public BoughtPresenterImpl(BoughtContract.BoughtView view) {
        super(view);
    }

    @Override
    protected void initModel() {
        model = new BookrackBoughtModel();

    }

    @Override
    public void loadBought(int page) {
        model.requestBought(page, new BoughtContract.BoughtDataSource.BoughtLoadListener() {
            @Override
            public void onBoughtResult(MessageBean<Object> messageBean) {
                if(messageBean.getCode() == ApiCode.SUCCESS){
                    // The payload arrives as a plain Object, so it is written back to JSON and
                    // read again with a TypeToken to get a typed list of DataBean.
                    List<BookrackBoughtBean.DataBean> result = gson.fromJson(gson.toJson(messageBean.getData()), new TypeToken<List<BookrackBoughtBean.DataBean>>() {}.getType());
                    view.showBoughtList(result);
                }else if(messageBean.getCode() == ApiCode.NO_DATA){
                    view.showNoMoreData();
                }else {
                    view.showMessage(messageBean.getMes());
                }
            }
        });
    }
}
