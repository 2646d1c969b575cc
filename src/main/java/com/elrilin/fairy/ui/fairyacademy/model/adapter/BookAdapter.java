/*
 * Binds a list of academy books to rows built from the academy detail layout, one row per list
 * entry. onCreateViewHolder and onBindViewHolder delegate to createDetailHolder and bindDetail,
 * which fill in the title, info text, a rounded cover loaded by Glide and a play view carrying the
 * book's audio. Tapping a row opens VoiceBookActivity for that book. The adapter keeps the
 * caller's list reference, so callers that change the list must notify the adapter themselves.
 */
package com.elrilin.fairy.ui.fairyacademy.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.fairyacademy.model.bean.RightBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.RoundedCornersTransformation;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RightBean.DataBean.BookListBean> bookList;
    private long  sessionid;

    /**
     * Both arguments are stored as given. The context inflates rows and starts the detail screen,
     * so it should be an Activity context, because the launch intent here sets no new-task flag.
     */
    public BookAdapter(List<RightBean.DataBean.BookListBean> bookList, Context context) {
        this.bookList = bookList;
        this.context = context;

    }


    @NonNull
    public BookAdapter.DetailViewHolder createDetailHolder(@NonNull ViewGroup parent,
                                                           int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.fairy_academy_details, parent,
                false);
        return new DetailViewHolder(v);
    }

    public void bindDetail(@NonNull BookAdapter.DetailViewHolder holder, int position) {
        final RightBean.DataBean.BookListBean book = bookList.get(position);
        holder.nameView.setText(book.getTitle());
        holder.infoView.setText(book.getInfo1());
        // Each bind builds fresh options: a placeholder while loading, center-crop, then the
        // rounded-corner transform. Glide is started with the application context from MyApp, not
        // the adapter's context.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.xnjplaceholder)
                .centerCrop()
                .transform(new RoundedCornersTransformation(MyApp.getContext(), 5));
        Glide.with(MyApp.getContext())
                .load(book.getCover())
                .apply(options)
                .into(holder.coverView);

        // The Music built here carries free_time and isbuy in addition to id, category, title,
        // cover and audio; the grid adapter's shorter constructor call leaves those two out.
        holder.playView.setMusic(0, 0, new Music(book.getId(),
                BaseType.COLLECT_TYPE_ACADEMY,
                book.getTitle(),
                book.getCover(),
                book.getAudio(),
                book.getFree_time(),
                book.getIsbuy()));

        // Every bind replaces the previous listener, so a recycled row always opens the book now
        // at its position; book is final so the anonymous class can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, VoiceBookActivity.class)
                        .putExtra("cate", BaseType.COLLECT_TYPE_ACADEMY)
                        .putExtra("id", book.getId())
                );
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a DetailViewHolder.
        bindDetail((BookAdapter.DetailViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return createDetailHolder(parent, viewType);
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView infoView;
        public ImageView coverView;
        public PlayMusicSimpleDraweeView playView;

        public DetailViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.fairy_academy_details_tv_bookname);
            playView = itemView.findViewById(R.id.fairy_academy_details_iv_play);
            infoView = itemView.findViewById(R.id.fairy_academy_details_tv_bookinfol);
            coverView = itemView.findViewById(R.id.fairy_academy_details_iv_bookicon);
        }

    }
}
