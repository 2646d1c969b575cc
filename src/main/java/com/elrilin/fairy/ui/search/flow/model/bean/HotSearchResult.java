/*
 * Holder for hot search terms: data is a list of entries that each carry only a title.
 */
package com.elrilin.fairy.ui.search.flow.model.bean;

import java.util.List;

/**
 * 学院热门搜索 (Academy/hotSearch)
 */
public class HotSearchResult {

    /**
     * Null when the response omits data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
