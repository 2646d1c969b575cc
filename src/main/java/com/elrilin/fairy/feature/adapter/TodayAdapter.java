/*
 * Shows daily entries as rows with a photo, a name and two labelled text lines taken from tit1 and
 * tit2, and opens TodayAngleDetailActivity with the tapped entry's id. bindHolder only fills the
 * views; the click listener is set once in the holder constructor and looks up the entry at tap
 * time. The list is held by reference from the constructor and is only read.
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
import com.elrilin.fairy.entity.HomeSearchEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.zlf.ui.today_angle.TodayAngleDetailActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TodayAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<HomeSearchEntity> list;

    public TodayAdapter(Context context, ArrayList<HomeSearchEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public TodayViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root drops the layout's own root params, so full width and wrap-content height
        // are set explicitly on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_today, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TodayViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((TodayViewHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(@NonNull TodayViewHolder vh, int position) {
        final HomeSearchEntity entity = list.get(position);

        // The photo field is loaded as a URL into the drawee view.
        ImageLoader.loadUrl(vh.image, entity.photo);

        // The row heading uses the entry's name field, not its title.
        vh.title.setText(entity.name);
        // Each line is a fixed label followed by the field, and string concatenation shows a null
        // field as "null".
        vh.morningText.setText("晨诗集: " + entity.tit1);
        vh.nightText.setText("夜深集: " + entity.tit2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TodayViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView morningText;
        private TextView nightText;

        public TodayViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            morningText = itemView.findViewById(R.id.morning);
            nightText = itemView.findViewById(R.id.night);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked before the intent is built, so a detached holder starts nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    context.startActivity(new Intent(context, TodayAngleDetailActivity.class)
                            .putExtra("id", list.get(getAdapterPosition()).id));
                }
            });
        }
    }
}
