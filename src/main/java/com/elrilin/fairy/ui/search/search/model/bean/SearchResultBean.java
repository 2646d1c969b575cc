/*
 * Holds academy search results and tells a FreedomBean-based list how to show them: each DataBean
 * declares item type 1, binds its title and cover into a SearchResultViewHolder, and sends clicks
 * through the activity callback with cate and id. The binder reads its bean as list.get(position),
 * so the list given to initBindView must be the list whose row order those positions refer to.
 */
package com.elrilin.fairy.ui.search.search.model.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.freedom.FreedomBean;
import com.elrilin.fairy.base.freedom.ViewHolderBindListener;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 学院搜索结果 (Academy/search)
 */
public class SearchResultBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Extends FreedomBean so one object is both the parsed record and the row binder.
     */
    public static class DataBean extends FreedomBean {

        private int id;
        private String cate;
        private String title;
        private String cover;

        public int getId() {
            return id;
        }

        public String getCate() {
            return cate;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        @Override
        protected void initItemType() {
            // Type 1 pairs this row with SearchResultViewHolder; SearchLikeBean uses 2, so the two
            // row kinds never share a type.
            setItemType(1);
        }

        @Override
        protected void initBindView(final List list) {
            // The listener is set up once per bean but receives the position on each bind, so it
            // always looks the row up afresh.
            setViewHolderBindListener(new ViewHolderBindListener() {
                @Override
                public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder holder, final int position) {
                    SearchResultViewHolder vh = (SearchResultViewHolder) holder;
                    // Assumes the entry at this position is a DataBean; any other type throws
                    // ClassCastException.
                    final DataBean bean = (DataBean) list.get(position);
                    vh.title.setText(bean.getTitle());
                    // A null or empty cover skips setImageURI, so a recycled holder keeps whatever
                    // image it showed before.
                    if (bean.getCover() != null && !bean.getCover().equals("")) {
                        vh.cover.setImageURI(bean.getCover());
                    }
                    // Each bind replaces the previous click listener, so a tap always reports this
                    // row's bean and position.
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 打开课程详情：类型 1
                            getCallback(activity).onClickCallback(v, position, bean.getCate(), bean.getId(), 1);
                        }
                    });
                }
            });
        }

        /**
         * Inflates the result item layout through the base constructor and caches the cover and
         * title views.
         */
        public static class SearchResultViewHolder extends ViewHolderManager.ViewHolder {

            public SimpleDraweeView cover;
            public TextView title;

            public SearchResultViewHolder(ViewGroup parent) {
                super(parent, R.layout.fragment_search_result_item);
                cover = itemView.findViewById(R.id.fragment_search_result_item_sdv_cover);
                title = itemView.findViewById(R.id.fragment_search_result_item_tv_title);
            }
        }
    }
}
