/*
 * Shows related search tags as plain titles, and a tap hands the tapped tag's title to
 * OnAboutSearchListener so the caller can run the search. The list is supplied through setList,
 * not the constructor. setList must be called before RecyclerView asks for the item count, and
 * setSearchListener must be called before any tag is tapped.
 */
package com.elrilin.fairy.feature.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.SearchTagEntity;

import java.util.ArrayList;

/**
 * 相关搜索标签适配器
 */
@SuppressLint("InflateParams")
public class SearchTagAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This stays null until setList is called. getItemCount and bindTag both read it.
     */
    private ArrayList<SearchTagEntity> list;
    private OnAboutSearchListener searchListener;

    /**
     * The listener must be set before the first tap, because the click handler calls it without
     * checking for null.
     */
    public void setSearchListener(OnAboutSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public interface OnAboutSearchListener {
        void onAboutSearch(String keyword);
    }

    public SearchTagAdapter(Context context) {
        this.context = context;
    }

    /**
     * This only swaps the reference. The caller must notify the adapter so rows are rebuilt from
     * the new list.
     */
    public void setList(ArrayList<SearchTagEntity> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTag((SearchTagViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // This needs setList to have run first, since list starts out null.
        return list.size();
    }

    @NonNull
    public SearchTagViewHolder createTagViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_about, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SearchTagViewHolder(view);
    }

    public void bindTag(@NonNull SearchTagViewHolder holder, int position) {
        final SearchTagEntity tag = list.get(position);
        holder.title.setText(tag.title);
        // A listener is made on each bind and captures this row's tag, so a recycled holder
        // reports the title it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchListener.onAboutSearch(tag.title);
            }
        });
    }


    class SearchTagViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        private SearchTagViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

}
