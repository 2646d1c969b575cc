/*
 * Shows downloaded items as checkable rows with cover, title and description, and tracks which
 * rows are selected. Selection is two pieces of state: selectedCount, a counter, and selectedIds,
 * which maps a row position to that row's DownloadBean id. A tap toggles the row's checkbox,
 * updates both and reports them to the OnSelectionChangedListener, while setSelectMode fills or
 * empties selectedIds for every row at once. setListener must run before any tap, or any bind in
 * select mode, because the listener is called without a null check.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class RedactDownloadListenBookAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnSelectionChangedListener listener;
    private ArrayList<? extends DownloadBean> list;
    private boolean selectMode = false;
    /**
     * Kept apart from selectedIds: setSelectMode does not touch it, so after a bulk change
     * setSelectedCount is the way to bring it in line.
     */
    private int selectedCount = 0;
    /**
     * The same map object goes to the listener each time, so anything the listener kept also sees
     * later changes.
     */
    private HashMap<Integer, Integer> selectedIds= new HashMap<>();

    public RedactDownloadListenBookAdapter(Context context, ArrayList<? extends DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // 全选时记下所有行（不只是已显示的行），取消全选时清空
        selectedIds.clear();
        // With three rows of ids 7, 8 and 9, true gives {0=7, 1=8, 2=9}, while false stops the
        // loop at once and leaves the map empty. Rows already on screen keep their checkbox state
        // until they are bound again.
        for (int i = 0; selectMode && i < list.size(); i++) {
            selectedIds.put(i, list.get(i).id);
        }
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_redact_collect_listen_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindData(@NonNull ViewHolder holder,  final int position) {
        final DownloadBean bean = list.get(position);
        ImageLoader.loadUrl(holder.image, bean.cover);
        holder.title.setText(bean.title);
        holder.description.setText(bean.info1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the checkbox first, so isChecked below reads the new state:
                // ticking a third row after two gives a count of 3 and a third map entry.
                holder.checkBox.performClick();
                if (holder.checkBox.isChecked()) {
                    selectedCount++;
                    selectedIds.put(position,list.get(position).id);
                    listener.onSelectionChanged(selectedCount,selectedIds);
                } else {
                    selectedCount--;
                    selectedIds.remove(position);
                    listener.onSelectionChanged(selectedCount,selectedIds);
                }
            }
        });
        // The checkbox shows the stored selection, so a rebound row keeps its tick. In select mode a
        // bound row that is still selected is reported again, but selectedCount is left unchanged.
        holder.checkBox.setChecked(selectedIds.containsKey(position));
        if (selectMode && selectedIds.containsKey(position)) {
            selectedIds.put(position, list.get(position).id);
            listener.onSelectionChanged(selectedCount,selectedIds);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields stay non-private so the _ViewBinding class can assign them when ButterKnife.bind
     * runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        public
        CheckBox checkBox;
        @BindView(R.id.image)
        public
        SimpleDraweeView image;
        @BindView(R.id.title)
        public
        TextView title;

        @BindView(R.id.description)
        public
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount, HashMap<Integer,Integer> selectedList);

    }
 interface OnSuccessListener {
        void onSuccess();
    }
}
