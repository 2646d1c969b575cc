/*
 * A RecyclerView adapter for the star-read entries in the home screen's second data bean. Each row
 * shows a photo through Fresco's SimpleDraweeView and a title set in a font loaded from assets. A
 * tap starts the star-read detail screen with that entry's id. The holder finds its views with
 * findViewById instead of annotations.
 */
package com.elrilin.fairy.ui.fairyhome.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.zlf.ui.star.StarReadDetailActivity;

import java.util.List;

public class StarReadAdapter extends RecyclerView.Adapter<StarReadAdapter.StarReadViewHolder> {

    private List<HomeSecondDataBean.DataBean.ReadBean.StarReadBean> star_read;
    private Context context;

    public StarReadAdapter(List<HomeSecondDataBean.DataBean.ReadBean.StarReadBean> star_read, Context context) {
        this.star_read = star_read;
        this.context = context;
    }

    @NonNull
    @Override
    public StarReadAdapter.StarReadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public StarReadAdapter.StarReadViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_star_read_item, parent, false);
        return new StarReadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StarReadViewHolder holder, int position) {
        bindItem(holder, position);

    }

    public void bindItem(@NonNull final StarReadViewHolder holder, final int position) {
        // SimpleDraweeView loads the image from the photo1 URI string itself, so no separate image
        // loader is needed here.
        holder.photoImage.setImageURI(star_read.get(position).getPhoto1());
        // The typeface is created from the asset file again on every bind, not cached across rows.
        Typeface fromAsset = Typeface.createFromAsset(context.getAssets(), "fonts/kaiti.TTF");
        holder.titleText.setTypeface(fromAsset);
        holder.titleText.setText(star_read.get(position).getTitle());
        // A new listener replaces the old one on each bind. It captures the position given at bind
        // time rather than reading the holder's current position at click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StarReadDetailActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("id",star_read.get(position).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return star_read.size();
    }

    public class StarReadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public SimpleDraweeView photoImage;

        /**
         * The views are looked up by id once per holder and reused on every later bind.
         */
        public StarReadViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.star_read_image);
            titleText = itemView.findViewById(R.id.star_read_name);
        }
    }


}
