/*
 * Shows radio episodes as rows with a title, an episode-number line and a play button, and opens
 * the voice book page under the "radio" category when a row is tapped. bindHolder fills the text
 * and gives the play view a Music track built from the entry. The row listener is set once in the
 * holder constructor and looks up the entry at tap time.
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
import com.elrilin.fairy.entity.HomeSearchEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StationAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<HomeSearchEntity> list;

    public StationAdapter(Context context, ArrayList<HomeSearchEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public StationViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // A null root drops the layout's own root params, so full width and wrap-content height
        // are set by hand on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_station, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StationViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((StationViewHolder) holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(@NonNull StationViewHolder vh, int position) {
        final HomeSearchEntity entity = list.get(position);

        vh.title.setText(entity.title);
        // The episode number sits between a fixed prefix and suffix; string concatenation prints a
        // null value as "null".
        vh.periods.setText("第" + entity.periods + "话");

        // Category "radio" matches the category the row tap puts on the intent, and the cover is
        // an empty string.
        vh.playIcon.setMusic(1, 0, new Music(entity.id, "radio",
                entity.title, "", entity.audio));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StationViewHolder extends RecyclerView.ViewHolder {

        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView periods;

        public StationViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.playIcon);
            title = itemView.findViewById(R.id.title);
            periods = itemView.findViewById(R.id.periods);

            // One listener per holder for its whole life; it takes the id from the position bound
            // at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoiceBookActivity.class);
                    intent.putExtra("cate", "radio");
                    // A detached holder reports NO_POSITION, and returning here skips
                    // list.get(-1).
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    intent.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
