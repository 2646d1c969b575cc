/*
 * Shows today's downloads as checkable rows with a title and a yyyy-MM-dd date, and tracks which
 * ones the user picks. selectedIds maps row position to bean id, and selectedCount is a counter
 * the caller seeds with setSelectedCount and row taps move by one. setAllSelected fills the map
 * for every row or empties it, without notifying the adapter, so checkboxes change only when rows
 * are rebound. Taps and select-all binds pass the count and the live map to the
 * OnSelectionChangedListener, which must be set first.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class RedactDownloadTodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnSelectionChangedListener selectionListener;
    private ArrayList<DownloadBean> list;
    private boolean allSelected=false;
    /**
     * This one field is shared by all rows and rewritten on each bind, so it holds the last
     * formatted date.
     */
    private String dateText;
    private int selectedCount=0;
    /**
     * Keys are adapter positions and values are bean ids; for example, picking rows 1 and 2 with
     * ids 30 and 31 gives {1=30, 2=31}.
     */
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder,position);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }


    public RedactDownloadTodayAdapter(Context context, ArrayList<DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * setAllSelected leaves this counter alone, so the caller sets it here to match the selection.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * 全选监听器
     */
    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 控制是否全选
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        // 全选时记下所有行（不只是已显示的行），取消全选时清空
        selectedIds.clear();
        // With allSelected false the condition fails at once, leaving the map empty after the
        // clear.
        for (int i = 0; allSelected && i < list.size(); i++) {
            selectedIds.put(i, list.get(i).id);
        }
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent discards the root's parameters, hence the explicit width and height on
        // the next line.
        View view=LayoutInflater.from(context).inflate(R.layout.activity_redact_today_item,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    public void bindItem(@NonNull final ViewHolder holder, final int position) {
        final DownloadBean bean = list.get(position);
        holder.title.setText(bean.title);
        long timestamp = bean.time;
        try {
            // If formatting throws ParseException, dateText keeps the value from an earlier row,
            // or null if no row has formatted yet, and that is what the row shows.
            dateText = DateUtils.formatTimestamp(timestamp, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.time.setText(dateText);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick flips the box before isChecked is read, so the branch follows the
                // new state: checking adds this position and adds one to the count, and unchecking
                // removes it and takes one away.
                holder.checkBox.performClick();
                if (holder.checkBox.isChecked()) {
                    selectedCount++;
                    selectedIds.put(position, list.get(position).id);
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                } else {
                    selectedCount--;
                    selectedIds.remove(position);
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                }
            }
        });
        // This runs on every bind so a recycled holder never keeps another row's checked state,
        // and shows the stored selection so a rebound row keeps its tick.
        holder.checkBox.setChecked(selectedIds.containsKey(position));
        if(allSelected && selectedIds.containsKey(position)) {
            // Select-all reports each bound row that is still selected. The count sent is the
            // stored selectedCount, which binding leaves unchanged.
            selectedIds.put(position, list.get(position).id);
            selectionListener.onSelectionChanged(selectedCount, selectedIds);
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class in the same
     * package.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox)
        public CheckBox checkBox;
        @BindView(R.id.playIcon)
        public ImageView playIcon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    interface SuccessListener {
        void onSuccess();
    }

    /**
     * Receives the adapter's own selectedIds map, not a copy, so later taps change what it holds.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int count, HashMap<Integer, Integer> selectedIds);
    }
}
