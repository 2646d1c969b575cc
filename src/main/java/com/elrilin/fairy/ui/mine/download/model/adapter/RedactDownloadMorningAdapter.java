/*
 * Shows downloaded items as checkable rows with a title and a vip label, and tracks the user's
 * selection for the caller. selectedIds maps each selected row's position to its DownloadBean id,
 * and selectedCount counts taps up and down. A tap toggles the checkbox, updates both and passes
 * them to OnSelectionChangedListener, while setSelectMode replaces the whole map at once. The
 * listener is called without a null check, so setListener has to come first.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;

import java.util.ArrayList;
import java.util.HashMap;

public class RedactDownloadMorningAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<? extends DownloadBean> list;
    private String dateText;
    private OnSelectionChangedListener listener;
    private boolean selectMode = false;
    /**
     * setSelectMode leaves this counter alone; callers align it with selectedIds through
     * setSelectedCount.
     */
    private int selectedCount = 0;
    /**
     * Keys are positions and values are ids; the listener receives this same map object, not a
     * snapshot.
     */
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();

    public RedactDownloadMorningAdapter(Context context, ArrayList<? extends DownloadBean> list) {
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
        // For two rows with ids 4 and 6, true yields {0=4, 1=6} and false an empty map; visible
        // checkboxes change only when their rows are bound again.
        for (int i = 0; selectMode && i < list.size(); i++) {
            selectedIds.put(i, list.get(i).id);
        }
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set by hand on the next line to fill
        // the width.
        View view = LayoutInflater.from(context).inflate(R.layout.redact_adapter_morning, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public void bindData(@NonNull ViewHolder holder, final int position) {
        final DownloadBean bean = list.get(position);
        holder.title.setText(bean.title);
        holder.title.setText(bean.title);
        // The vip label shows for type 1 or 2 only; type 0 or 3, for instance, hides it with GONE,
        // so it takes no space.
        holder.vip.setVisibility(bean.type == 1 || bean.type == 2 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox is toggled before it is read, so the branch sees the state after
                // the tap: unticking one of three selected rows leaves a count of 2.
                holder.checkBox.performClick();
                if (holder.checkBox.isChecked()) {
                    selectedCount++;
                    selectedIds.put(position, list.get(position).id);
                    listener.onSelectionChanged(selectedCount, selectedIds);
                } else {
                    selectedCount--;
                    selectedIds.remove(position);
                    listener.onSelectionChanged(selectedCount, selectedIds);
                }
            }
        });
        // The checkbox shows the stored selection, so a rebound row keeps its tick. In select mode a
        // bound row that is still selected is reported again, while the count stays as it was.
        holder.checkBox.setChecked(selectedIds.containsKey(position));
        if (selectMode && selectedIds.containsKey(position)) {
            selectedIds.put(position, list.get(position).id);
            listener.onSelectionChanged(selectedCount, selectedIds);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields stay non-private so the _ViewBinding class can fill them during ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.playIcon)
        ImageView playIcon;
        @BindView(R.id.play)
        LinearLayout play;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.vip)
        TextView vip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selectedList);

    }


    interface OnSuccessListener {
        void onSuccess();
    }
}
