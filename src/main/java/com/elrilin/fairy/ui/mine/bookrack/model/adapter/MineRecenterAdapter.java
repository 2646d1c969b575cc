/*
 * Shows recently played books in a RecyclerView, using the same row layout and holder fields as
 * the bought-books adapter. onCreateViewHolder inflates a row, and onBindViewHolder copies the
 * title, player audio, date and cover from the entry at that position. Clicking a row opens
 * VoiceBookActivity for that book. Recent entries carry their title, cover and audio themselves
 * instead of inside a nested book.
 */
package com.elrilin.fairy.ui.mine.bookrack.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.bookrack.model.bean.MineRecentedBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class MineRecenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's own list is kept, not copied, so the caller's changes apply once the adapter is
     * notified.
     */
    private ArrayList<MineRecentedBean.DataBean> list;

    public MineRecenterAdapter(Context context, ArrayList<MineRecentedBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    public MineRecenterAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent. The params below make the row fill the width and wrap its
        // height.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bookrack_item, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    public void bindItemView(@NonNull final ViewHolder holder, final int position) {
        // A null entry makes this method change nothing, so the row keeps whatever it showed
        // before.
        if (list.get(position) != null) {
            String title = list.get(position).getTitle();

            holder.adapterBookrackItemName.setText(title);
            // Music is built from the entry's id, class, title and audio, with an empty fourth
            // value.
            holder.adapterBookrackItemPlay.setMusic(1, 0, new Music(
                    list.get(position).getId(), list.get(position).getClassX(),list.get(position).getTitle(),"", list.get(position).getAudio()));
            // The entry is looked up again at click time by the position captured when the row was
            // bound. It is sent as "cate" and "id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VoiceBookActivity.class)
                            .putExtra("cate", list.get(position).getClassX())
                            .putExtra("id", list.get(position).getId()));
                }
            });
            // The time is an int here. On a ParseException, the date text is set to "".
            String time = "";
            int date = list.get(position).getTime();
            try {
                time = DateUtils.formatTimestamp(date, "yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.adapterBookrackItemTime.setText(time);
            // The cover is set last, after the title, player, click action and date.
            holder.adapterBookrackItemPic.setImageURI(list.get(position).getCover());
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Always succeeds, because createItemViewHolder only creates this adapter's ViewHolder.
        MineRecenterAdapter.ViewHolder holder = (MineRecenterAdapter.ViewHolder) viewHolder;
        bindItemView(holder, i);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Declares the same five bound fields as BookrackBoughtAdapter.ViewHolder, over the same
     * layout ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_bookrack_item_pic)
        public SimpleDraweeView adapterBookrackItemPic;
        @BindView(R.id.adapter_bookrack_item_name)
        public TextView adapterBookrackItemName;
        @BindView(R.id.adapter_bookrack_item_time)
        public TextView adapterBookrackItemTime;
        @BindView(R.id.adapter_bookrack_item_play)
        public PlayMusicSimpleDraweeView adapterBookrackItemPlay;
        @BindView(R.id.adapter_bookrack_item_booklist)
        public TextView adapterBookrackItemBooklist;

        public ViewHolder(View view) {
            super(view);
            // Looks up and assigns the fields through the generated
            // MineRecenterAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
