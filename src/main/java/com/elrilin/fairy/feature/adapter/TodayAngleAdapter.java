/*
 * Shows TodayAngleEntity items in a RecyclerView, one row each with the item's photo, its name and
 * the titles of its first two books. Tapping a row opens TodayAngleDetailActivity for that item's
 * id. The RecyclerView callbacks onCreateViewHolder and onBindViewHolder pass straight to
 * createHolder and bindData, which both use the context and list given to the constructor.
 */
package com.elrilin.fairy.feature.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.entity.TodayAngleEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleDetailActivity;

import java.util.ArrayList;

// 今日角度
@SuppressLint("InflateParams")
public class TodayAngleAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the caller's list by reference, so row count and contents follow whatever the caller
     * puts in it.
     */
    private ArrayList<TodayAngleEntity> list;

    @Override
    @SuppressLint("")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders here, and it returns
        // this adapter's ViewHolder.
        bindData((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TodayAngleAdapter(Context context, ArrayList<TodayAngleEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own params are dropped; the next line
        // sets full width and wrapped height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_today, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("")
    public void bindData(@NonNull ViewHolder holder, int position) {
        final TodayAngleEntity entity = list.get(position);
        ImageLoader.loadUrl(holder.image, entity.photo);
        holder.title.setText(entity.name);
        // Needs at least two books: index 0 fills the morning line and index 1 the night line. The
        // "" + prefix turns a null title into the text "null".
        holder.morning.setText(""+entity.books.get(0).title);
        holder.night.setText(""+entity.books.get(1).title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entity is final, so each row's listener keeps its own entity; the detail screen
                // gets the id under the "id" extra.
                context.startActivity(new Intent(context, TodayAngleDetailActivity.class).putExtra("id",entity.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four child views of adapter_today once per inflated row, so bindData does no
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title,morning,night;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            morning = itemView.findViewById(R.id.morning);
            night = itemView.findViewById(R.id.night);
        }
    }

}
