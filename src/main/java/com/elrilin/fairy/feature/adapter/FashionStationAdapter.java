/*
 * Lists radio episodes, each with a title, episode number and a play button loaded with that
 * episode's audio. onCreateViewHolder and onBindViewHolder pass straight to
 * createFashionViewHolder and bindFashion. The holder's constructor attaches one row listener that
 * opens VoiceBookActivity with category "radio" and the id at the tapped position. Binding only
 * fills the text and replaces the play button's Music, so click handling needs no work per bind.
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

import com.elrilin.fairy.R;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.entity.FashionStationEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import java.util.ArrayList;

/**
 * 电台（时尚之窗）栏目列表适配器
 */
@SuppressLint("InflateParams")
public class FashionStationAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FashionStationEntity> list;

    public FashionStationAdapter(Context context, ArrayList<FashionStationEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createFashionViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFashionViewHolder is the only holder this adapter creates.
        bindFashion((FashionStationViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    public FashionStationViewHolder createFashionViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its size is set here: full width, with height
        // wrapping the content.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fashion_station, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FashionStationViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindFashion(@NonNull FashionStationViewHolder holder, int position) {
        FashionStationEntity entity = list.get(position);
        holder.title.setText(entity.title);
        // A periods value of 7 is shown as 第7话.
        holder.periods.setText("第" + entity.periods + "话");
        {
            // 构建音频对象
            Music music = new Music(entity.id, "radio", entity.title,
                    "", entity.audio);
            // 设置播放按钮的音频
            holder.playIcon.setMusic(1, 0, music);
        }

    }


    class FashionStationViewHolder extends RecyclerView.ViewHolder {

        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView periods;

        public FashionStationViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.playIcon);
            title = view.findViewById(R.id.title);
            periods = view.findViewById(R.id.periods);
            // The listener is attached once per holder and reads the position only when clicked.
            // It stays correct after the holder is rebound to another episode.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toVoice = new Intent(context, VoiceBookActivity.class);
                    toVoice.putExtra("cate", "radio");
                    // The tap is dropped when the holder has no adapter position, for example
                    // during a pending update, so the list is never read at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    toVoice.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(toVoice);
                }
            });
        }
    }

}
