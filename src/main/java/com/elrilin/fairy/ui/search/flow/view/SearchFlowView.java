/*
 * Lets FlowPresenter hand the loaded hot-search result to the fragment that draws it.
 */
package com.elrilin.fairy.ui.search.flow.view;

import com.elrilin.fairy.base.IView;
import com.elrilin.fairy.ui.search.flow.model.bean.HotSearchResult;

public interface SearchFlowView extends IView {
    void showHotSearch(HotSearchResult result);
}
