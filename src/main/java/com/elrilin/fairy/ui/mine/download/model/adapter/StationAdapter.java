/*
 * Lists downloaded station episodes, each row showing a title, an episode label and a play icon.
 * RecyclerView's create and bind callbacks forward to createItemViewHolder and bindItem, which
 * read the bean at each position from the list passed to the constructor. The icon gets a Music
 * tagged with the radio type, and a tap on the row opens VoiceBookActivity with that same type as
 * "cate" and the bean's id.
 */
package com.elrilin.fairy.ui.mine.download.model.adapter;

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
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

/**
 * The suppression covers the null-parent inflate in createItemViewHolder.
 */
@SuppressLint("InflateParams")
public class StationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<DownloadBean> list;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns a StationViewHolder.
        bindItem((StationViewHolder) holder,position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public StationAdapter(Context context, ArrayList<DownloadBean> list){
        this.context=context;
        this.list=list;
    }

    @NonNull
    public StationViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the root's parameters are lost, so full width and wrapped height are
        // set on the next line.
        View view=LayoutInflater.from(context).inflate(R.layout.adapter_station,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StationViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull StationViewHolder holder,int position) {
        final DownloadBean bean = list.get(position);
        // A null entry skips binding, so a recycled holder keeps the previous row's text, icon and
        // click listener.
        if (bean != null) {
            AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
            holder.title.setText(bean.title);
            // Puts the episode number between fixed characters; for example, periods 12 shows
            // 第12话.
            holder.periods.setText("第" + bean.periods + "话");
            // Loads the small stop image first, then gives the icon this row's audio under the
            // radio type.
            holder.playIcon.setMusic(1, 0, new Music(bean.id, BaseType.COLLECT_TYPE_RADIO, bean.title, bean.cover, bean.audio));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is final and captured here, so the click always opens the item
                    // bound at this bind.
                    context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_RADIO).putExtra("id", bean.id));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();

    }


    /**
     * Finds the icon, title and episode views once per inflated row.
     */
    class StationViewHolder extends RecyclerView.ViewHolder {
        private PlayMusicSimpleDraweeView playIcon;
        private TextView title,periods;
        public StationViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.playIcon);
            title = view.findViewById(R.id.title);
            periods = view.findViewById(R.id.periods);
        }
    }
}
