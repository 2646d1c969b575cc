/*
 * Requests a book list page by number; the load callback gets that page's BookListItemEntity items
 * or a load error.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.BookListItemEntity;

import java.util.ArrayList;

public class BookListContract {

    public interface BookListPageCallback {
        void onPageRequested(int no);
    }

    public interface BookListLoadCallback {
        void onBookListLoaded(ArrayList<BookListItemEntity> list);
        void onLoadError();
    }

}
