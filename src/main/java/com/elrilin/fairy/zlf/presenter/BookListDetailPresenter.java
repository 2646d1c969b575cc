/*
 * Loads a book list's detail through getBookList and reports to the view through three callbacks.
 * SUCCESS delivers the parsed BookListDetailEntity to onDetailLoaded. NO_DATA passes the reply's
 * mes text to onDetailError. A failed request calls onLoadError. Any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.BookListDetailEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.BookDetailContract;
import com.google.gson.Gson;

public class BookListDetailPresenter implements BookDetailContract.BookDetailCallback, ApiClient.ApiCallback {

    private BookDetailContract.BookDetailLoadCallback view;

    public BookListDetailPresenter(BookDetailContract.BookDetailLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // A Gson round trip turns the Object-typed data into a BookListDetailEntity.
            String jsonString = new Gson().toJson(baseEntity.data);
            BookListDetailEntity entity = new Gson().fromJson(jsonString, BookListDetailEntity.class);
            view.onDetailLoaded(entity);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            view.onDetailError(baseEntity.mes);
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void loadBookList(int id, int no) {
        // Both id and no are sent as query values, e.g. loadBookList(4, 1) requests
        // Books/booklist?id=4&no=1.
        ApiClient.request(ApiClient.getApi().getBookList(id, no), this, 0);
    }
}
