/*
 * Lets the presenter hand a parsed search result to the screen.
 */
package com.elrilin.fairy.ui.search.search.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.search.search.model.bean.SearchResultBean;

public interface SearchView extends IView {
    void showResult(SearchResultBean bean);
}
