package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.BookListItemEntity;

import java.util.ArrayList;

public class BookListContract {

    public interface BookListPageCallback {
        void onPageRequested(int page);
    }

    public interface BookListLoadCallback {
        void onBookListLoaded(ArrayList<BookListItemEntity> list);
        void onLoadError();
    }

}
