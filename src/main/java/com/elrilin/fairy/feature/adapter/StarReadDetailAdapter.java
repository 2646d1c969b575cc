/*
 * Lists the books shown on a star's reading page, each row with a title, a date, an info line, a
 * recommendation line after a fixed label, and a play button for the book's academy track. Tapping
 * a row opens the voice book page under "academy" using the book's fairy_academy_id, the same id
 * the track uses. getItemViewType returns 0 for the first position and 1 for the rest, but
 * onCreateViewHolder inflates the same layout for both.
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
import com.elrilin.fairy.entity.StarReadDetailEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StarReadDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<StarReadDetailEntity.Book> list;

    /**
     * Values returned by getItemViewType: 0 for the first row, 1 for all others.
     */
    private int viewTypeHeader = 0, viewTypeItem = 1;

    public StarReadDetailAdapter(Context context, ArrayList<StarReadDetailEntity.Book> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not read here, so rows of both types get this layout and holder.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_star_read_detail_book, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StarReadDetailViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is of this type, so the check always passes here.
        if (holder instanceof StarReadDetailViewHolder) {
            // Below, the first row shows the top label, add_time is formatted as a yyyy-MM-dd
            // date, and the track is keyed by fairy_academy_id with an empty cover.
            StarReadDetailEntity.Book book = list.get(position);

            ((StarReadDetailViewHolder) holder).topLabel.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            ((StarReadDetailViewHolder) holder).title.setText(book.title);
            ((StarReadDetailViewHolder) holder).time.setText(AppUtils.formatTimestamp(book.add_time, "yyyy-MM-dd"));
            ((StarReadDetailViewHolder) holder).subtitle.setText(book.info1);
            ((StarReadDetailViewHolder) holder).motto.setText("明星荐语: " + book.info);

            ((StarReadDetailViewHolder) holder).playIcon.setMusic(1, 0, new Music(book.fairy_academy_id,
                    "academy", book.title, "", book.audio));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 0 returns 0 and position 3 returns 1.
        return position == 0 ? viewTypeHeader : viewTypeItem;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class StarReadDetailViewHolder extends RecyclerView.ViewHolder {

        private PlayMusicSimpleDraweeView playIcon;
        private TextView topLabel;
        private TextView title;
        private TextView time;
        private TextView subtitle;
        private TextView motto;

        public StarReadDetailViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.playIcon);
            topLabel = itemView.findViewById(R.id.marginTop);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            subtitle = itemView.findViewById(R.id.info);
            motto = itemView.findViewById(R.id.motto);

            // Set once per holder and reads the position at tap time, so a recycled holder opens
            // the book it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoiceBookActivity.class);
                    intent.putExtra("cate", "academy");
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Uses fairy_academy_id, not a separate book id, matching the id given to the
                    // play track.
                    intent.putExtra("id", list.get(getAdapterPosition()).fairy_academy_id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
