/*
 * Lists the books inside a book list: each row has a cover, title, date, info text and a play
 * button loaded with that book's audio. onCreateViewHolder inflates a row and builds its holder,
 * and the holder's constructor attaches the row click listener once. onBindViewHolder fills the
 * views and gives the play button a fresh Music object each time a row is shown. Tapping a row
 * opens VoiceBookActivity with category "academy" and the id of the book at the tapped position.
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
import com.elrilin.fairy.entity.BookListDetailEntity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

/**
 * 书单详情页面（书单内的书列表）适配器
 */
@SuppressLint("InflateParams")
public class BookListDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BookListDetailEntity.Book> list;

    public BookListDetailAdapter(Context context, ArrayList<BookListDetailEntity.Book> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its size is set here: full width, with height
        // wrapping the content.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_book_list_detail, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BookListDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder of any other type is skipped, so the casts below cannot fail.
        if (holder instanceof BookListDetailViewHolder) {
            BookListDetailEntity.Book bean = list.get(position);
            ((BookListDetailViewHolder) holder).marginTopView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            ImageLoader.loadUrl(((BookListDetailViewHolder) holder).image, bean.cover);
            ((BookListDetailViewHolder) holder).title.setText(bean.title);
            ((BookListDetailViewHolder) holder).time.setText(AppUtils.formatTimestamp(bean.show_time, "yyyy-MM-dd"));
            ((BookListDetailViewHolder) holder).infoView.setText(bean.info2);
            {
                // 构建音频对象
                Music music = new Music(bean.id, "academy", bean.title,
                        bean.cover, bean.audio, bean.free_time, bean.isbuy);
                // 设置播放按钮的音频
                ((BookListDetailViewHolder) holder).playIcon.setMusic(0, 0, music);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * This is a non-static inner class, so its click listener can read the adapter's context and
     * list.
     */
    private class BookListDetailViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView image;
        private TextView title;
        private TextView time;
        private TextView infoView;
        private TextView marginTopView;
        private PlayMusicSimpleDraweeView playIcon;

        private BookListDetailViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            time = view.findViewById(R.id.time);
            infoView = view.findViewById(R.id.info);
            marginTopView = view.findViewById(R.id.marginTop);
            playIcon = view.findViewById(R.id.playIcon);
            // The listener is attached once per holder and reads the position only when the row is
            // clicked. It stays correct after the holder is rebound to another row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toBookContent = new Intent(context, VoiceBookActivity.class);
                    toBookContent.putExtra("cate", "academy");
                    // getAdapterPosition returns NO_POSITION while the holder is not tied to a
                    // row, for example during a pending update. The tap is then dropped instead of
                    // reading the list at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    toBookContent.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(toBookContent);
                }
            });
        }
    }

}
