/*
 * Shows each book list as a row with its cover, bracketed title, book count and introduction, and
 * opens that list's detail screen when the row is tapped. RecyclerView calls onCreateViewHolder
 * and onBindViewHolder, which pass straight to createBookListViewHolder and bindBookList. The list
 * given to the constructor is read on every bind and count call. Changes to it appear only after
 * the adapter is notified.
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
import com.elrilin.fairy.entity.BookListItemEntity;
import com.elrilin.fairy.utils.ImageLoader;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListDetailActivity;

import java.util.ArrayList;

/**
 * 书单列表适配器
 */
@SuppressLint("InflateParams")
public class BookListAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Holds the caller's list object itself, so the caller and this adapter share one list.
     */
    private ArrayList<BookListItemEntity> list;

    public BookListAdapter2(Context context, ArrayList<BookListItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBookListViewHolder(parent, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createBookListViewHolder is the only holder this adapter creates.
        bindBookList((BookListViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    public BookListViewHolder createBookListViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With no parent given, the root's XML layout attributes are dropped, so width is set here
        // to fill the list and height to wrap the content.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_book_list, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BookListViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindBookList(@NonNull BookListViewHolder holder, int position) {
        final BookListItemEntity item = list.get(position);
        // Only the first row shows the top spacer. Visibility is set on every bind because a
        // recycled holder keeps whatever visibility it had at its last position.
        holder.marginTopView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        ImageLoader.loadUrl(holder.image, item.cover);
        // Title X is shown as 《X》, and num 12 is shown as 共12本.
        holder.title.setText("《" + item.title + "》");
        holder.countView.setText("共" + item.num + "本");
        holder.description.setText(item.introduce);
        // A new listener is made on each bind and captures this row's item, so a recycled holder
        // opens the id of the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, FairyBookListDetailActivity.class)
                        .putExtra("id", item.id));
            }
        });
    }


    class BookListViewHolder extends RecyclerView.ViewHolder {

        private TextView marginTopView;
        private SimpleDraweeView image;
        private TextView title;
        private TextView countView;
        private TextView description;

        private BookListViewHolder(View view) {
            super(view);
            marginTopView = view.findViewById(R.id.marginTop);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            countView = view.findViewById(R.id.count);
            description = view.findViewById(R.id.description);
        }
    }

}
