/*
 * Feeds a RecyclerView with collected radio-station episodes, one CollectBean per row from a list
 * the caller also holds. Binding resets the play icon, shows the title and the episode number, and
 * gives the icon a Music tagged as radio. A tap on the row opens VoiceBookActivity for that item,
 * with no level check.
 */
package com.elrilin.fairy.ui.mine.collect.model.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class StationAdapter extends RecyclerView.Adapter{
    private Context context;
    private ArrayList<CollectBean> list;

    public StationAdapter(Context context, ArrayList<CollectBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's layout params, so full width and content
        // height are set by hand.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_station, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ViewHolder) viewHolder, i);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(@NonNull ViewHolder holder, int position) {
        final CollectBean bean = list.get(position);

        // The stop image is loaded on every bind, so a recycled row starts from this icon.
        AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
        holder.title.setText(bean.title);
        holder.periods.setText("第" + bean.periods + "话");
        // The two leading ints are passed as they stand; the Music carries the bean's id, title,
        // cover and audio under the radio collect type.
        holder.playIcon.setMusic(1, 0,
                new Music(bean.id, BaseType.COLLECT_TYPE_RADIO, bean.title, bean.cover, bean.audio));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the radio collect type as cate and the bean id as id.
                context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_RADIO).putExtra("id", bean.id));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the four views once per holder, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout play;
        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView periods;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            play = itemView.findViewById(R.id.play);
            playIcon = itemView.findViewById(R.id.playIcon);
            title = itemView.findViewById(R.id.title);
            periods = itemView.findViewById(R.id.periods);
        }
    }
}
