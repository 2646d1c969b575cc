/*
 * Binds academy books to rows inflated from the same detail layout as the list adapter, filling in
 * the title, info text, a Glide-loaded rounded cover and a play view for each book. Creation and
 * binding go through createDetailHolder and bindDetail, which the RecyclerView overrides call.
 * Tapping a row starts VoiceBookActivity with the academy category and the book id. The adapter
 * keeps the caller's list reference and reads it on every count and bind.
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

public class BookGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<RightBean.DataBean.BookListBean> bookList;


    /**
     * The context inflates rows and launches the detail screen; because the launch adds
     * FLAG_ACTIVITY_NEW_TASK, a non-Activity context also works here.
     */
    public BookGridAdapter(List<RightBean.DataBean.BookListBean> bookList, Context context) {
        this.bookList = bookList;
        this.context = context;

    }


    @NonNull
    public BookGridAdapter.DetailViewHolder createDetailHolder(@NonNull ViewGroup parent,
                                                               int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.fairy_academy_details, parent,
                false);
        return new DetailViewHolder(v);
    }

    public void bindDetail(@NonNull BookGridAdapter.DetailViewHolder holder, int position) {
        // position indexes bookList directly, so the list must not shrink between a size report
        // and the next bind unless the adapter is notified.
        final RightBean.DataBean.BookListBean book = bookList.get(position);
        holder.nameView.setText(book.getTitle());
        holder.infoView.setText(book.getInfo1());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.xnjplaceholder)
                .centerCrop()
                .transform(new RoundedCornersTransformation(MyApp.getContext(), 5));
        Glide.with(MyApp.getContext())
                .load(book.getCover())
                .apply(options)
                .into(holder.coverView);

        // This Music gets only id, category, title, cover and audio, unlike the list adapter,
        // which also passes free_time and isbuy.
        holder.playView.setMusic(0, 0, new Music(book.getId(),
                BaseType.COLLECT_TYPE_ACADEMY,
                book.getTitle(),
                book.getCover(),
                book.getAudio()));
        // Rebinding a recycled row replaces this listener, so each tap uses the book captured at
        // the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, VoiceBookActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("cate", BaseType.COLLECT_TYPE_ACADEMY)
                        .putExtra("id", book.getId())
                );
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast succeeds because onCreateViewHolder returns a DetailViewHolder for every view
        // type.
        bindDetail((BookGridAdapter.DetailViewHolder) holder, position);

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

    /**
     * Holds the four views looked up once per inflated row, so binds avoid repeated findViewById
     * calls.
     */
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
