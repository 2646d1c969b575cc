/*
 * Lists collected radio-station episodes on an edit screen where rows are picked for a batch
 * action. Selection lives in the adapter, not in the views. selectedIds maps adapter position to
 * bean id, and selectedCount is a separate counter. Every row tap, and every bind of a selected
 * row, reports both to the SelectionListener. Callers set the listener, may set the count, and use
 * setSelectAll to fill or empty the map before refreshing the list.
 */
package com.elrilin.fairy.ui.mine.collect.model.adapter;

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
import com.elrilin.fairy.feature.manager.AppUtils;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;

import java.util.ArrayList;
import java.util.HashMap;

public class RedactCollectStationAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<CollectBean> list;
    private boolean selectAll = false;
    /**
     * Kept apart from selectedIds, and setSelectAll does not touch it; after selecting all of,
     * say, 5 rows, the caller keeps the two in step by passing 5 to setSelectedCount.
     */
    private int selectedCount = 0;
    /**
     * Keys are adapter positions; values are the id of the bean at that position.
     */
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();
    /**
     * Called without a null check on taps and on binds of selected rows, so it has to be set
     * before the list shows a selected row or takes a tap.
     */
    private SelectionListener selectionListener;
    private String dateText;

    public RedactCollectStationAdapter(Context context, ArrayList<CollectBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Only the map changes here; rows already on screen show the new state once the caller rebinds
     * them.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        // 全选时记下所有行（不只是已显示的行），取消全选时清空
        selectedIds.clear();
        for (int i = 0; selectAll && i < list.size(); i++) {
            selectedIds.put(i, list.get(i).id);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_station_itom, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ViewHolder) viewHolder, i);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        final CollectBean bean = list.get(position);
        holder.title.setText(bean.title);

        // The stop icon is reset on each bind; only a tap on the play area swaps it.
        AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
        holder.title.setText(bean.title);
        // Shows the episode number in the form 第N话; for example, periods 12 gives 第12话.
        holder.periods.setText("第" + bean.periods + "话");

        // This only swaps the icon to the play image; no audio is started here, and the image
        // stays until the row is rebound.
        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.loadImageRes(context, R.mipmap.btn_home_play_small, holder.playIcon);

            }
        });

        // performClick flips the box first, so isChecked reads the new state. Example: with 2
        // selected, tapping unchecked row 4 checks it, the count becomes 3 and the map gains 4
        // mapped to that bean's id; tapping it again undoes both.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.performClick();
                if (holder.checkBox.isChecked()) {
                    selectedCount++;
                    selectedIds.put(position, list.get(position).id);
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                } else {
                    selectedCount--;
                    selectedIds.remove(Integer.valueOf(position));
                    selectionListener.onSelectionChanged(selectedCount, selectedIds);
                }
            }
        });

        // Each bind shows the row as the selection map holds it, so a tapped row keeps its state
        // when it is recycled. For a selected row the listener gets the current selectedCount.
        holder.checkBox.setChecked(selectedIds.containsKey(position));
        if (selectedIds.containsKey(position)) {
            // Rewrites the value so the map holds the id of the bean now at that position.
            selectedIds.put(position, list.get(position).id);
            selectionListener.onSelectionChanged(selectedCount, selectedIds);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Fields stay package-visible so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Receives the adapter's own map, so the listener sees later changes, and any change it makes
     * alters the adapter's selection.
     */
    public interface SelectionListener {
        void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selectedIds);
    }

    interface SuccessCallback {
        void onSuccess();
    }

}
