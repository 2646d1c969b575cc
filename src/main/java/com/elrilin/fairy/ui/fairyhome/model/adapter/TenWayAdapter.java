/*
 * A RecyclerView adapter for a grid of function entries, where each row shows an icon resource and
 * a label in a font loaded from assets. The adapter does not act on taps itself; it forwards each
 * tapped position to a WayClickListener that the owner registers. The owner maps the position back
 * to its own list to choose what to do.
 */
package com.elrilin.fairy.ui.fairyhome.model.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.fairyhome.model.bean.TenWayBean;

import java.util.List;

public class TenWayAdapter extends RecyclerView.Adapter<TenWayAdapter.ViewHolder> {

    /**
     * 功能的监听器接口
     */
    public interface WayClickListener {
        /**
         * Receives the adapter position of the tapped entry, which is also the index into the list
         * passed to the constructor.
         */
        void onWayClick(int position);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private WayClickListener wayClickListener;

    public void setWayClickListener(WayClickListener wayClickListener){
        this.wayClickListener = wayClickListener;
    }


    private List<TenWayBean> wayList;
    private Context context;

    public TenWayAdapter(List<TenWayBean> wayList, Context context) {
        this.wayList = wayList;
        this.context = context;
    }

    @NonNull
    @Override
    public TenWayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public TenWayAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_ten_way, parent, false);
        return new TenWayAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TenWayAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(@NonNull TenWayAdapter.ViewHolder holder, final int position) {
        // The font is reloaded from assets on every bind.
        Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.TTF");
        holder.homeTenWayTvWay.setTypeface(fromAsset);
        // getIcon is used as a drawable resource id, so entries carry local resources rather than
        // URLs.
        holder.homeTenWayIvIcon.setImageResource(wayList.get(position).getIcon());
        holder.homeTenWayTvWay.setText(wayList.get(position).getWay());
        //将这个Item的点击事件回调出去，由监听者进行具体的功能实现
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and a new listener is attached on
                // each bind.
                wayClickListener.onWayClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return wayList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_ten_way_iv_icon)
        public ImageView homeTenWayIvIcon;
        @BindView(R.id.home_ten_way_tv_way)
        public TextView homeTenWayTvWay;

        /**
         * ButterKnife fills the two annotated fields from itemView through the matching
         * ViewBinding class.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
