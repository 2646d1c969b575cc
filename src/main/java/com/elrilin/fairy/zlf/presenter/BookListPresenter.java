/*
 * Pages through the Books index with getBooksIndex and answers both SUCCESS and NO_DATA with
 * onBookListLoaded. The view therefore receives a list in either case, and a page without data
 * arrives as an empty one. A failed request goes to onLoadError, and any other code calls nothing.
 */
package com.elrilin.fairy.zlf.presenter;

import com.elrilin.fairy.entity.BaseEntity;
import com.elrilin.fairy.entity.BookListEntity;
import com.elrilin.fairy.zlf.api.ApiClient;
import com.elrilin.fairy.zlf.api.ApiCode;
import com.elrilin.fairy.feature.contract.BookListContract;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

public class BookListPresenter implements BookListContract.BookListPageCallback, ApiClient.ApiCallback {

    private BookListContract.BookListLoadCallback view;

    public BookListPresenter(BookListContract.BookListLoadCallback view) {
        this.view = view;
    }

    @Override
    public void onSuccess(BaseEntity<Object> baseEntity, int type) {
        if (baseEntity.code == ApiCode.SUCCESS) {
            // convertObject turns the Object-typed data into a BookListEntity, whose list field is
            // what the view gets.
            BookListEntity entity = AppUtils.convertObject(BookListEntity.class, baseEntity.data);
            view.onBookListLoaded(entity.list);
        } else if (baseEntity.code == ApiCode.NO_DATA) {
            // A page with no data reaches the view as a list of size 0 rather than null.
            view.onBookListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void onFailure(Throwable e, int type) {
        view.onLoadError();
    }

    @Override
    public void onPageRequested(int no) {
        // Each page number is a separate request; this presenter keeps no paging state of its own.
        ApiClient.request(ApiClient.getApi().getBooksIndex(no), this, 0);
    }
}
