/*
 * Lists downloaded listen-book items in a RecyclerView, each row showing a cover, a title, one
 * info line and a play icon. RecyclerView's create and bind callbacks forward to
 * createItemViewHolder and bindItem, and bindItem reads the bean at each position from the list
 * passed to the constructor. The adapter keeps that list by reference, so the caller owns it and
 * must notify the adapter when it changes. The play icon gets a Music built from the bean, and a
 * tap on the row opens VoiceBookActivity for the same item.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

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
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ImageLoader;

import java.util.ArrayList;

public class ListenBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<? extends DownloadBean> list;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is this adapter's only source of holders and
        // always returns a ListenBookViewHolder.
        bindItem((ListenBookViewHolder) holder,position);

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       return createItemViewHolder(parent,viewType);
    }

    public ListenBookAdapter(Context context, ArrayList<? extends DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    public ListenBookViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own parameters, so the next line
        // sets full width and wrapped height by hand.
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_listen_book,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ListenBookViewHolder(view);
    }

    public void bindItem(@NonNull final ListenBookViewHolder holder, final int position) {
        final DownloadBean bean = list.get(position);
        // A null entry leaves the holder untouched, so a recycled holder keeps the previous row's
        // content and click listener.
        if (bean != null) {
            ImageLoader.loadUrl(holder.image, bean.cover);
            holder.title.setText(bean.title);
            holder.description.setText(bean.info1);
            // Unlike the other adapters here, this Music also carries free_time and isbuy, and it
            // is tagged with the academy type that the row click sends as "cate".
            holder.playIcon.setMusic(1, 0, new Music(bean.id, BaseType.COLLECT_TYPE_ACADEMY, bean.title, bean.cover, bean.audio,bean.free_time,bean.isbuy));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is captured at bind time, so the click opens the item this holder
                    // was last bound to, identified by "cate" and "id".
                    context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_ACADEMY).putExtra("id", bean.id));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

     /**
      * Looks up its four views once per inflated row, so binding does not repeat findViewById.
      */
     class ListenBookViewHolder extends RecyclerView.ViewHolder {
        private PlayMusicSimpleDraweeView playIcon;
        private SimpleDraweeView image;
        private TextView title, description;

        public ListenBookViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.playIcon);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
        }
    }
}
