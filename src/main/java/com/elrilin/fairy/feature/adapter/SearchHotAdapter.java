/*
 * Shows sections of search tags, each with a title and a flow layout of tag chips, and reports the
 * title of a tapped tag to an optional listener. The list starts empty and is replaced by
 * setHotSearches, which does not notify, so the caller must call a notify method afterwards. The
 * section at position 1 carries a delete button that clears the "searchHistory" cache entry and
 * removes that section from the list.
 */
package com.elrilin.fairy.feature.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.diyview.flowlayout.FlowLayout;
import com.elrilin.fairy.diyview.flowlayout.TagAdapter;
import com.elrilin.fairy.diyview.flowlayout.TagFlowLayout;
import com.elrilin.fairy.entity.HotSearchEntity;
import com.elrilin.fairy.entity.SearchTagEntity;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SearchHotAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Max width given to each tag view; it stays 0 until the first holder is created, which
     * RecyclerView does before binding anything.
     */
    private int maxWidth = 0;
    /**
     * Starts empty so getItemCount returns 0 before setHotSearches is called.
     */
    private ArrayList<HotSearchEntity> list = new ArrayList<>();

    public SearchHotAdapter(Context context) {
        this.context = context;
    }

    public interface HotTagListener {
        void onHotTagClick(String name);
    }

    /**
     * Null until set; tag taps are then handled with nothing reported.
     */
    private HotTagListener tagClickListener;

    public void setTagClickListener(HotTagListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setHotSearches(ArrayList<HotSearchEntity> list) {
        // Holds the given list by reference, so a delete tap later removes a section from the
        // caller's list as well.
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public HotSearchViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Recomputed from the current screen width each time a holder is created.
        maxWidth = AppUtils.getScreenWidth() - AppUtils.dp2px(0.0F);

        View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_hot, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HotSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((HotSearchViewHolder) holder, position);
    }

    public void bindHolder(@NonNull HotSearchViewHolder vh, int position) {
        final HotSearchEntity hotSearch = list.get(position);

        // The second section holds the search history and can be cleared
        vh.deleteButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

        vh.title.setText(hotSearch.title);

        // A new TagAdapter is built on each bind over this section's own tag list, so a recycled
        // flow layout shows only the current section's tags.
        vh.flowLayout.setAdapter(new TagAdapter<SearchTagEntity>(hotSearch.list) {
            @Override
            public View getView(FlowLayout parent, int position, SearchTagEntity entity) {
                // Inflating against the parent with attachToRoot false takes layout params from
                // the flow layout without adding the view; the flow layout adds it itself.
                TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.view_tag_item, parent, false);
                view.setMaxWidth(maxWidth);
                view.setText(entity.title);
                return view;
            }
        });

        vh.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (tagClickListener != null) {
                    // Here position is the tag index inside this section, not the row position;
                    // tapping the third chip reports hotSearch.list.get(2).title.
                    tagClickListener.onHotTagClick(hotSearch.list.get(position).title);
                }
                return true;
            }
        });

        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached history is cleared first, then the section is dropped; list.remove(1)
                // relies on the button being visible only at position 1.
                AppUtils.removeCache("searchHistory");
                list.remove(1);
                // A full refresh, since every row after index 1 moves up by one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class HotSearchViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TagFlowLayout flowLayout;
        private LinearLayout deleteButton;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            flowLayout = itemView.findViewById(R.id.flowLayout);
            deleteButton = itemView.findViewById(R.id.delete);
        }
    }
}
