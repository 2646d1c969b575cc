/*
 * Shows the academy's categories as a selectable list, reading them from the FairyAcademyBean data
 * on each count and bind. selectedPosition marks the one highlighted row, starting with the first.
 * A tap moves the selection, redraws every row with notifyDataSetChanged, and reports the tapped
 * category's id as a String plus its show type to the listener.
 */
package com.elrilin.fairy.ui.fairyacademy.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.fairyacademy.model.bean.FairyAcademyBean;

public class ClassifyAdapter extends RecyclerView.Adapter {

    private FairyAcademyBean academyBean;
    private Context context;
    private OnCategoryClickListener listener;
    /**
     * Starts at 0, so the first category appears selected before any tap, even though the listener
     * has not been called.
     */
    private int selectedPosition = 0;

    public ClassifyAdapter(FairyAcademyBean academyBean, Context context) {
        this.academyBean = academyBean;
        this.context = context;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    public ClassifyAdapter.CategoryViewHolder createCategoryHolder(@NonNull ViewGroup parent,
                                                                   int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.fairy_academy_cate, parent,
                false);
        return new CategoryViewHolder(v);
    }

    public void bind(@NonNull ClassifyAdapter.CategoryViewHolder holder, int position) {

        FairyAcademyBean.DataBean.CateBean cateBean = academyBean.getData().getCate().get(position);

        holder.titleView.setText(cateBean.getTitle());
        // Both branches set visibility and colour because rows are recycled; a row last drawn as
        // selected must be reset when it shows another category.
        if (selectedPosition == position) {
            holder.selectedView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#FFC3ABEA"));
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
            holder.titleView.setTextColor(Color.parseColor("#000000"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Updating the selection before notifyDataSetChanged makes the rebind highlight
                // the tapped row and clear the one selected before.
                selectedPosition = position;
                notifyDataSetChanged();
                String id = academyBean.getData().getCate().get(position).getId() + "";
                // listener must be set through setListener before the first tap, since it is used
                // here directly; the id, whatever its type, is passed in its String form.
                listener.onCategorySelected(id, academyBean.getData().getCate().get(position).getShow_type());
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((CategoryViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return academyBean.getData().getCate().size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View selectedView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.fairy_academy_cate_tv_title);
            selectedView = itemView.findViewById(R.id.fairy_academy_cate_v_selected);
        }

    }

    public interface OnCategoryClickListener {
        /**
         * showMode carries the category's show_type unchanged.
         */
        void onCategorySelected(String id, int showMode);
    }
}
