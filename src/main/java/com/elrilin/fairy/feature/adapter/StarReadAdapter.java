/*
 * Binds star-read items to rows with a photo, a title and a motto line, and opens the star-read
 * detail page for the tapped item. All views are filled and the row listener is set in bindHolder,
 * so each rebind replaces the listener with one that captures that position's item. The list is
 * held by reference from the constructor and is only read.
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
import com.elrilin.fairy.entity.StarReadItemEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.zlf.ui.star.StarReadDetailActivity;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StarReadAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<StarReadItemEntity> list;

    public StarReadAdapter(Context context, ArrayList<StarReadItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public StarReadViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The null root loses the layout's root params, so width and height are set explicitly on
        // the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_srar_read, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StarReadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((StarReadViewHolder) holder, position);
    }

    public void bindHolder(@NonNull StarReadViewHolder vh, int position) {
        final StarReadItemEntity item = list.get(position);

        // Positions 0 and 1 show the top label; position 2 onward hides it with GONE.
        vh.topLabel.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);

        // photo1 is the only image field this row reads.
        ImageLoader.loadUrl(vh.image, item.photo1);

        vh.title.setText(item.title);
        vh.description.setText(item.motto);
        // Only the description takes the typeface from AppUtils; the title keeps whatever the
        // layout sets.
        vh.description.setTypeface(AppUtils.getTypeface());

        // The listener captures the item from this bind, so it needs no NO_POSITION check, and a
        // new listener replaces the old one on each rebind.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, StarReadDetailActivity.class)
                        .putExtra("id", item.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only looks up views; every listener for this row is set in bindHolder.
     */
    class StarReadViewHolder extends RecyclerView.ViewHolder {

        private TextView topLabel;
        private SimpleDraweeView image;
        private TextView title;
        private TextView description;

        public StarReadViewHolder(View itemView) {
            super(itemView);
            topLabel = itemView.findViewById(R.id.marginTop);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }
}
