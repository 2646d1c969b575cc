/*
 * Shows downloaded station episodes as checkable rows in an edit list and tracks which ones the
 * user picks. Selection lives in two fields: selectedIds maps row position to bean id, and
 * selectedCount is a counter the caller seeds with setSelectedCount and each row tap moves by one.
 * setAllSelected rebuilds or empties selectedIds but does not notify the adapter, so checkboxes
 * follow only when rows are rebound. Each tap, and each select-all bind of a selected row, passes
 * the count and map to the SelectionListener, which must be set before either can happen.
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
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RedactDownloadStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<DownloadBean> list;
    private SelectionListener selectionListener;
    /**
     * Read only in bindItem, where it decides whether a bound row is reported to the listener
     * again.
     */
    private boolean allSelected = false;
    private String dateText;
    private int selectedCount = 0;
    /**
     * Keys are adapter positions, not ids, so the map stays right only while the list order is
     * unchanged. For example, picking rows 0 and 3 with ids 17 and 42 gives {0=17, 3=42}.
     */
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public RedactDownloadStationAdapter(Context context, ArrayList<DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * setAllSelected does not touch this counter, so the caller sets it here to match the
     * selection.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * 全选监听器
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 控制是否全选
     */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        // 全选时记下所有行（不只是已显示的行），取消全选时清空
        selectedIds.clear();
        // The loop condition includes allSelected, so when it is false the loop ends at once and
        // the map stays empty. For example, three rows with ids 5, 8 and 9 give {0=5, 1=8, 2=9}.
        for (int i = 0; allSelected && i < list.size(); i++) {
            selectedIds.put(i, list.get(i).id);
        }
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The null parent drops the layout root's parameters, so they are set explicitly on the
        // next line.
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_station_itom,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    public void bindItem(@NonNull final ViewHolder holder, final int position) {
        final DownloadBean bean = list.get(position);
        holder.title.setText(bean.title);
        AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
        holder.title.setText(bean.title);
        // Puts the episode number between fixed characters; for example, periods 3 shows 第3话.
        holder.periods.setText("第" + bean.periods + "话");
        // Tapping the play area only swaps the icon to the play image. No audio starts here, and
        // the next bind loads the stop image again.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.loadImageRes(context, R.mipmap.btn_home_play_small, holder.playIcon);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the box first, so isChecked then gives the new state. For
                // example, with a count of 2, tapping unchecked row 4 checks it, sets the count to
                // 3 and adds key 4 to the map.
                holder.checkBox.performClick();
                if (holder.checkBox.isChecked()) {
                    selectedCount++;
                    // position is captured at bind time, so the tap records the row this holder
                    // was bound to.
                    selectedIds.put(position, list.get(position).id);
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                } else {
                    selectedCount--;
                    selectedIds.remove(position);
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                }
            }
        });
        // In select-all mode each bound row that is still selected is reported again, but the count
        // passed on is the stored selectedCount, which binding does not change.
        if(allSelected && selectedIds.containsKey(position)){
            holder.checkBox.setChecked(allSelected);
            // The key is already present, so this put writes the same id again and leaves the map
            // unchanged.
            selectedIds.put(position, list.get(position).id);
            selectionListener.onSelectionChanged(selectedCount, selectedIds);
        }else {
            // The checkbox is set on every bind so a recycled holder does not keep the previous
            // row's checked state, and from the stored selection so a rebound row keeps its tick.
            holder.checkBox.setChecked(selectedIds.containsKey(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields through the matching ViewBinding class,
     * which assigns them directly.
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
        @BindView(R.id.periods)
        TextView periods;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    interface SuccessListener {
        void onSuccess();
    }

    /**
     * Gets the live selectedIds map itself, so later taps change the map the listener already
     * holds.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count, HashMap<Integer, Integer> selectedIds);
    }
}
