/*
 * A RecyclerView adapter that shows book-list entries from the home screen's second data bean.
 * Each row gets a rounded cover image loaded by Glide, a title line with the book count, and an
 * intro text. A tap on a row starts the book-list detail screen and passes that entry's id. The
 * adapter keeps the list reference it was given, so changes to that list show up here only after
 * the adapter is notified.
 */
package com.elrilin.fairy.ui.fairyhome.model.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrilin.fairy.R;
import com.elrilin.fairy.ui.fairyhome.model.bean.HomeSecondDataBean;
import com.elrilin.fairy.utils.MyApp;
import com.elrilin.fairy.utils.RoundedCornersTransformation;
import com.elrilin.fairy.zlf.ui.book_list.FairyBookListDetailActivity;

import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    private List<HomeSecondDataBean.DataBean.BooksBean.BookListBean> book_list;
    private Context context;


    public BookListAdapter(List<HomeSecondDataBean.DataBean.BooksBean.BookListBean> book_list, Context context) {
        this.book_list = book_list;
        this.context = context;
    }

    @NonNull
    @Override
    public BookListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Row creation is delegated to inflateViewHolder, and binding is delegated to bindItem.
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public BookListAdapter.ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot uses the parent's layout params but leaves adding the row
        // to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_fairy_booklist, parent, false);
        return new BookListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookListAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(@NonNull BookListAdapter.ViewHolder holder, final int position) {
        // A fresh set of options is built on every bind: a placeholder while loading, a center
        // crop, no fade, and rounded corners of radius 5.
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.xnjplaceholder)
                .centerCrop()
                .dontAnimate()
                .transform(new RoundedCornersTransformation(MyApp.getContext(), 5));

        // Glide is tied to the application context, not the adapter's context, so the load does
        // not follow an Activity's lifecycle.
        Glide.with(MyApp.getContext())
                .load(book_list.get(position).getCover())
                .apply(option)
                .into(holder.fragmentHomeIvBooklistIcon);
        // For example, an entry titled "Classics" with a count of 12 shows "Classics | 12本".
        holder.fragmentHomeTvBooklistName.setText(book_list.get(position).getTitle() + " | " + book_list.get(position).getNum() + "本");
        holder.fragmentHomeTvBooklistInfol.setText(book_list.get(position).getIntroduce());
    }

    @Override
    public int getItemCount() {
        // The row count tracks the size of the shared list at the time RecyclerView asks for it.
        return book_list.size();
    }


    /**
     * The holder is an inner class so its click listener can reach the adapter's context and
     * book_list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fragment_home_iv_booklist_icon)
        public ImageView fragmentHomeIvBooklistIcon;
        @BindView(R.id.fragment_home_tv_booklist_name)
        public TextView fragmentHomeTvBooklistName;
        @BindView(R.id.fragment_home_tv_booklist_infol)
        public TextView fragmentHomeTvBooklistInfol;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once for each holder, but getAdapterPosition is read at click
            // time, so a recycled holder opens the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击书单，进入书单详情界面
                    context.startActivity(new Intent(context, FairyBookListDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("id",book_list.get(getAdapterPosition()).getId()));
                }
            });
        }
    }

}
