/*
 * Shows bought books as rows in a RecyclerView, using a cover, a title, a purchase date, and
 * either a player or a book-list label. onCreateViewHolder inflates the shared bookrack row, and
 * onBindViewHolder fills it from the entry at that position. Clicking a row opens
 * VoiceBookActivity for that book. The adapter reads the list it was given on every bind and on
 * every click.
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
import com.elrilin.fairy.ui.mine.bookrack.model.bean.BookrackBoughtBean;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;

public class BookrackBoughtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * This is the caller's list itself, not a copy, so the caller's later changes show up after a
     * notify call.
     */
    private ArrayList<BookrackBoughtBean.DataBean> list;

    public BookrackBoughtAdapter(Context context, ArrayList<BookrackBoughtBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    public BookrackBoughtAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent. Its layout params are therefore set by hand so
        // that it fills the width and wraps its height.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_bookrack_item, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        return new BookrackBoughtAdapter.ViewHolder(view);
    }

    public void bindItemView(@NonNull final BookrackBoughtAdapter.ViewHolder holder, final int position) {
        // Cover, title, player and click action all need the book. Without it they are cleared, so
        // a recycled row keeps nothing of the book it showed before.
        if(list.get(position).getBook()!=null){
            String title = list.get(position).getBook().getTitle();

            holder.adapterBookrackItemPic.setImageURI(list.get(position).getBook().getCover());
            holder.adapterBookrackItemName.setText(title);
            // The player gets a Music built from the entry's id, class, title and audio, plus an
            // empty fourth value.
            holder.adapterBookrackItemPlay.setMusic(1, 0, new Music(list.get(position).getBookid(), list.get(position).getClassX(),
                    list.get(position).getBook().getTitle(), "", list.get(position).getBook().getAudio()));
            // The listener reads list.get(position) when it is clicked, not when it is bound. It
            // puts the entry's class under "cate" and its book id under "id".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VoiceBookActivity.class)
                            .putExtra("cate", list.get(position).getClassX())
                            .putExtra("id", list.get(position).getBookid()));
                }
            });
        } else {
            holder.adapterBookrackItemPic.setImageURI((String) null);
            holder.adapterBookrackItemName.setText("");
            holder.adapterBookrackItemPlay.setMusic(1, 0, null);
            holder.itemView.setOnClickListener(null);
        }

        // If the timestamp fails to format, time stays "" and the date text is cleared instead of
        // keeping a recycled row's old date.
        String time = "";
        long date = list.get(position).getTime();
        try {
            time = DateUtils.formatTimestamp(date, "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String classX = list.get(position).getClassX();
        // The classX null check comes first so that equals is never called on null. For
        // "fairy_books", the book-list label replaces the player. Any other class, including null,
        // shows the player.
        if(classX!=null&&classX.equals("fairy_books")){
            holder.adapterBookrackItemBooklist.setVisibility(View.VISIBLE);
            holder.adapterBookrackItemPlay.setVisibility(View.GONE);
        } else {
            holder.adapterBookrackItemBooklist.setVisibility(View.GONE);
            holder.adapterBookrackItemPlay.setVisibility(View.VISIBLE);
        }
        // This runs whether or not the book is present, so every row gets its date text set.
        holder.adapterBookrackItemTime.setText(time);

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * The cast cannot fail, because createItemViewHolder only returns this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        BookrackBoughtAdapter.ViewHolder holder = (BookrackBoughtAdapter.ViewHolder) viewHolder;
        bindItemView(holder, i);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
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
            // This fills the annotated fields through the generated ViewHolder_ViewBinding, so the
            // row layout must contain all five ids.
            ButterKnife.bind(this, view);
        }
    }
}
