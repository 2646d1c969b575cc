/*
 * Lists DownloadBean entries as rows showing title, date and a play icon, and opens
 * VoiceBookActivity for an entry when its row is tapped. RecyclerView gets a row from
 * onCreateViewHolder, which inflates the layout, then fills it in onBindViewHolder from the bean
 * at that position. The list is kept by reference, so entries the caller changes show once the
 * caller notifies the adapter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CollectTodayAdapter extends RecyclerView.Adapter {
    private Context context;
    private String dateText;
    private ArrayList<? extends DownloadBean> list;

    public CollectTodayAdapter(Context context, ArrayList<? extends DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root params, so the next line sets
        // full width and content height explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.collect_adapter_today, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(@NonNull ViewHolder holder, final int position) {
        final DownloadBean bean = list.get(position);
        // A null entry binds nothing, including no new click listener.
        if (bean != null) {
            holder.title.setText(bean.title);
            long timestamp = bean.time;
            try {
                // The pattern yyyy-MM-dd shows only the day, not the time; how the timestamp's
                // unit is read is up to DateUtils.
                dateText=DateUtils.formatTimestamp(timestamp,"yyyy-MM-dd");
            } catch (ParseException e) {
                 e.printStackTrace();
            }
            holder.time.setText(dateText);
            // The play icon gets a Music made from this bean, tagged with the same category
            // constant the tap passes to the activity.
            holder.playIcon.setMusic(1, 0, new Music(bean.id, BaseType.COLLECT_TYPE_TODAY_BOOKS, bean.title, bean.cover, bean.audio));
            // The listener is set on every bind, so a recycled holder opens the entry it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_TODAY_BOOKS).putExtra("id", bean.id));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playIcon)
        PlayMusicSimpleDraweeView playIcon;
        @BindView(R.id.play)
        LinearLayout play;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
