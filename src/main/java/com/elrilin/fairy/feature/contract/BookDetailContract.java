/*
 * Requests a book list's details by id and page number; the callback gets the entity, an error
 * message, or a plain load failure.
 */
package com.elrilin.fairy.feature.contract;

import com.elrilin.fairy.entity.BookListDetailEntity;

public class BookDetailContract {

    public interface BookDetailLoadCallback {
        void onDetailLoaded(BookListDetailEntity detail);
        void onDetailError(String msg);
        void onLoadError();
    }

    public interface BookDetailCallback {
        void loadBookList(int id, int no);
    }

}
