/*
 * Holds search suggestions and binds them as rows of item type 2: each DataBean puts its title
 * into a SearchLikeViewHolder and reports clicks with the holder itself, not an id. As in
 * SearchResultBean, the bean is found as list.get(position) in the list passed to initBindView.
 */
package com.elrilin.fairy.ui.search.searchlike.model.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.freedom.FreedomBean;
import com.elrilin.fairy.base.freedom.ViewHolderBindListener;
import com.elrilin.fairy.base.freedom.ViewHolderManager;

import java.util.List;

/**
 * 搜索联想词 (Academy/searchLike)
 */
public class SearchLikeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Extends FreedomBean so the parsed suggestion also acts as its own row binder.
     */
    public static class DataBean extends FreedomBean {

        private String title;

        public String getTitle() {
            return title;
        }

        @Override
        protected void initItemType() {
            // Type 2 pairs this row with SearchLikeViewHolder and keeps it apart from the result
            // rows of type 1.
            setItemType(2);
        }

        @Override
        protected void initBindView(final List list) {
            setViewHolderBindListener(new ViewHolderBindListener() {
                @Override
                public void onBindViewHolder(final Activity activity, ViewHolderManager.ViewHolder holder, final int position) {
                    final SearchLikeViewHolder vh = (SearchLikeViewHolder) holder;
                    // Casts the entry at this position to DataBean; an entry of another type
                    // throws ClassCastException.
                    vh.textView.setText(((DataBean) list.get(position)).getTitle());
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the holder instead of cate and id, so the receiver reads the
                            // tapped suggestion from vh.textView; the trailing 2 marks the click
                            // as a suggestion.
                            getCallback(activity).onClickCallback(v, position, vh, 2);
                        }
                    });
                }
            });
        }

        /**
         * Inflates the suggestion item layout and caches its single text view.
         */
        public static class SearchLikeViewHolder extends ViewHolderManager.ViewHolder {

            public TextView textView;

            public SearchLikeViewHolder(ViewGroup parent) {
                super(parent, R.layout.fragment_search_like_item);
                textView = itemView.findViewById(R.id.fragment_search_like_item_tv_title);
            }
        }
    }
}
