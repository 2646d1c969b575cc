/*
 * Lets the presenter pass a parsed keyword-match result to the screen.
 */
package com.elrilin.fairy.ui.search.searchlike.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.search.searchlike.model.bean.SearchLikeBean;

public interface SearchLikeView extends IView {
    void showResult(SearchLikeBean bean);
}
