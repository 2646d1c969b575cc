/*
 * Shows book search results, each row with a cover, title and info1 text. Tapping a row opens
 * VoiceBookActivity with category "academy" and that result's id. onCreateViewHolder and
 * onBindViewHolder pass straight to createListenBookViewHolder and bindListenBook. The holder's
 * constructor attaches the only click listener, so binding only fills the views.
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
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 主页-搜索结果-听书
 */
@SuppressLint("InflateParams")
public class ListenBookAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<HomeSearchEntity> list;

    public ListenBookAdapter(Context context, ArrayList<HomeSearchEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createListenBookViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createListenBookViewHolder is the only holder this adapter
        // creates.
        bindListenBook((ListenBookViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    public ListenBookViewHolder createListenBookViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its size is set here: full width, with height
        // wrapping the content.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listen_book, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ListenBookViewHolder(view);
    }

    public void bindListenBook(@NonNull ListenBookViewHolder holder, int position) {
        HomeSearchEntity entity = list.get(position);
        // The cover goes through ImageLoader, and the row's second line shows the result's info1
        // field.
        ImageLoader.loadUrl(holder.image, entity.cover);
        holder.title.setText(entity.title);
        holder.description.setText(entity.info1);
    }


    class ListenBookViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView description;

        public ListenBookViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            description = view.findViewById(R.id.description);
            // The listener is attached once per holder and reads the position only when clicked. A
            // recycled holder therefore opens the result it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toVoice = new Intent(context, VoiceBookActivity.class);
                    toVoice.putExtra("cate", "academy");
                    // The tap is ignored when the holder is not tied to a row, so the list is
                    // never read with NO_POSITION.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    toVoice.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(toVoice);
                }
            });
        }
    }

}
