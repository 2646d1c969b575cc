/*
 * Lists collected items with their date on an edit screen where rows are picked for a batch
 * action. Selection is held in the adapter: selectedIds maps adapter position to bean id, and
 * selectedCount is a separate counter. Each row tap, and each bind of a selected row, reports both
 * to the OnSelectionChangedListener. Callers set the listener, may set the count, and use
 * setSelectAll to fill or empty the map before refreshing.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

public class RedactCollectTodayAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<CollectBean> list;
    private boolean selectAll = false;
    /**
     * setSelectAll leaves this alone; callers keep it in step with the map through
     * setSelectedCount.
     */
    private int selectedCount = 0;
    private HashMap<Integer, Integer> selectedIds = new HashMap<>();
    /**
     * Called with no null check on taps and on binds of selected rows, so it has to be set before
     * the list shows a selected row or takes a tap.
     */
    private OnSelectionChangedListener selectionListener;
    /**
     * Each bind writes the formatted date here and sets it on the time view right after.
     */
    private String dateText;

    public RedactCollectTodayAdapter(Context context, ArrayList<CollectBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Changes only the map; visible rows update when the caller rebinds them.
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
        View view = LayoutInflater.from(context).inflate(R.layout.activity_redact_today_item, null);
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
        // The bean's time is formatted as year-month-day; a ParseException is printed and binding
        // goes on.
        try {
            dateText = DateUtils.formatTimestamp(bean.time,"yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.time.setText(dateText);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick toggles the box before isChecked is read, so the branch sees the
                // new state. Example: count 0, tapping row 2 checks it, the count becomes 1 and
                // the map holds 2 mapped to that bean's id.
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
            // Rewrites the value so it holds the id of the bean now at this position.
            selectedIds.put(position, list.get(position).id);
            selectionListener.onSelectionChanged(selectedCount, selectedIds);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Fields are package-visible so ButterKnife.bind in the constructor can fill them through the
     * binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.checkBox)
        public CheckBox checkBox;
        @BindView(R.id.playIcon)
        public ImageView playIcon;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Gets the adapter's live map, not a copy, so later selection changes show through it.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(int selectedCount, HashMap<Integer, Integer> selectedIds);
    }

    interface SuccessCallback {
        void onSuccess();
    }

}
