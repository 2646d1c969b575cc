/*
 * Feeds a RecyclerView with collected morning-book items, one row per CollectBean from a list the
 * caller also holds. onCreateViewHolder and onBindViewHolder only delegate to createHolder and
 * bindHolder, which inflate a row and fill it from the bean at that position. Each row's play icon
 * is given a Music for the item. Taps on the icon or on the row check the bean's type and the
 * current user's level, read from UserStore at click time. Depending on both, a tap plays the
 * item, opens VoiceBookActivity, or shows a toast and opens MyVipActivity.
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
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.feature.manager.AppUtils;
import com.elrilin.fairy.ui.mine.collect.model.bean.CollectBean;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class CollectMorningAdapter extends RecyclerView.Adapter{
    /**
     * Used both to inflate rows and to start activities from the click listeners.
     */
    private Context context;
    /**
     * Held by reference, so the owner's edits show up once the adapter is notified; getItemCount
     * reads its size directly.
     */
    private ArrayList<CollectBean> list;

    public CollectMorningAdapter(Context context, ArrayList<CollectBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Inflating with a null parent leaves the row without layout params, so full width and content
     * height are set by hand; this is why InflateParams lint is suppressed on the class.
     */
    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_morning, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((ViewHolder) viewHolder, i);
    }

    public void bindHolder(@NonNull ViewHolder holder, int position) {
        // 获取该位置数据
        final CollectBean bean = list.get(position);

        // The stop image is loaded on every bind, before the null check, so a recycled row always
        // starts from this icon.
        AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
        if (bean != null) {
            holder.title.setText(bean.title);

            // Only type 1 shows the VIP label; any other value hides it and frees its space.
            holder.vip.setVisibility(bean.type == 1 ? View.VISIBLE : View.GONE);
            // The icon gets the item's id, title, cover and audio, tagged with the morning-books
            // collect type; the two leading ints are passed as they stand.
            holder.playIcon.setMusic(1, 0,
                    new Music(bean.id,
                            BaseType.COLLECT_TYPE_MATIN_BOOKS,
                            bean.title, bean.cover, bean.audio));

            // Type-1 rows need a level above 0: level-0 users get a toast and the VIP screen
            // instead of playback. Other rows play at once.
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.type == 1) {
                        // The level is read at tap time, not at bind time, so a user whose level
                        // changes while the list is open gets the new rule without a rebind.
                        if (UserStore.getInstance().getUser().getLevel() == 0) {
                            ToastUtils.show("成为超级小仙女收听");
                            context.startActivity(new Intent(context, MyVipActivity.class));
                            return;
                        }
                        holder.playIcon.play();
                    } else {
                        holder.playIcon.play();
                    }
                }
            });

            // Rows open VoiceBookActivity with the extras "cate" and "id"; type-1 rows only for
            // non-zero levels.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.type == 1) {
                        if (UserStore.getInstance().getUser().getLevel() == 0) {
                            ToastUtils.show("成为超级小仙女收听");
                            context.startActivity(new Intent(context, MyVipActivity.class));
                        } else {
                            context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS).putExtra("id", bean.id));
                        }
                    } else {
                        context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS).putExtra("id", bean.id));
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts every bean in the shared list, null entries included, since bindHolder skips only
        // the filling for a null bean.
        return list.size();
    }


    /**
     * Looks up the three views once per holder, so later binds do not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView vip;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.playIcon);
            title = itemView.findViewById(R.id.title);
            vip = itemView.findViewById(R.id.vip);

        }
    }
}
