/*
 * Binds scene-book entities to rows showing a cover image, title, subtitle and a play button, and
 * opens the voice book page under the "academy" category when a row is tapped. Binding fills the
 * views and gives the play view a Music track built from the same entry. The row listener is set
 * once in the holder constructor and looks up the entry at tap time, so it stays correct as
 * holders are recycled.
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
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.entity.SceneBookEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SceneBookAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<SceneBookEntity> list;

    public SceneBookAdapter(Context context, ArrayList<SceneBookEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null root the layout's root params are lost, so full width and wrap-content
        // height are set on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_listen_scene, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SceneBookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this holder type, so every bind passes this check.
        if (holder instanceof SceneBookViewHolder) {
            SceneBookEntity entity = list.get(position);

            ((SceneBookViewHolder) holder).topLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // Only position 0 shows the top label; the same cover URL loaded here is also passed
            // as the track's cover below.
            ImageLoader.loadUrl(((SceneBookViewHolder) holder).image, entity.cover);
            ((SceneBookViewHolder) holder).title.setText(entity.title);
            ((SceneBookViewHolder) holder).subtitle.setText(entity.info2);

            ((SceneBookViewHolder) holder).playIcon.setMusic(0, 0, new Music(entity.id,
                    "academy", entity.title, entity.cover, entity.audio));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class SceneBookViewHolder extends RecyclerView.ViewHolder {

        private TextView topLabel;
        private SimpleDraweeView image;
        private TextView title;
        private TextView time;
        private TextView subtitle;
        private PlayMusicSimpleDraweeView playIcon;

        private SceneBookViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            subtitle = itemView.findViewById(R.id.info);
            // The marginTop view is the one toggled by position in onBindViewHolder.
            topLabel = itemView.findViewById(R.id.marginTop);
            playIcon = itemView.findViewById(R.id.playIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoiceBookActivity.class);
                    intent.putExtra("cate", "academy");
                    // The intent is built first, but nothing starts when the holder is detached
                    // and reports NO_POSITION.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    intent.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
