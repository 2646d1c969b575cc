/*
 * Binds a list of home-search entities to rows that each show a title, a VIP marker and a play
 * button for a morning-book track. Each bind builds a Music record from the entry and hands it to
 * the play view, then sets the play-button and row listeners, which check the entry's type and the
 * current user's level before playing, opening the book page or sending the user to the VIP page.
 * The list is held by reference from the constructor, so changes made to it by its owner appear
 * only after that owner calls a notify method.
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

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.entity.HomeSearchEntity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MorningAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to start activities from the click handlers, so it must be a
     * context that can start activities.
     */
    private Context context;
    /**
     * Held by reference; every position RecyclerView passes in indexes straight into it, so it
     * must not shrink without a matching notify call.
     */
    private ArrayList<HomeSearchEntity> list;

    public MorningAdapter(Context context, ArrayList<HomeSearchEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public MorningViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so the next line sets
        // full width and wrap-content height by hand; the lint warning for this is suppressed on
        // the class.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_morning, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MorningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MorningViewHolder) holder, position);
    }

    public void bindHolder(@NonNull final MorningViewHolder vh, int position) {
        final HomeSearchEntity entity = list.get(position);

        // A null entry leaves the recycled row exactly as it was last bound, including its old
        // title and listeners.
        if (entity != null) {
            // The icon image is set again on every bind because holders are reused across
            // positions.
            AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, vh.playIcon);
            vh.title.setText(entity.title);
            // Type 1 shows the VIP label; any other value, for example 0 or 2, hides it with GONE
            // so it takes no space.
            vh.vip.setVisibility(entity.type == 1 ? View.VISIBLE : View.GONE);
            // list.get(position) is the same object as entity; the track gets an empty cover
            // string and the "matin_books" category.
            vh.playIcon.setMusic(1, 0, new Music(list.get(position).id, "matin_books",
                    list.get(position).title, "", list.get(position).audio));

            // VIP-only items require a membership level above zero
            vh.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For type 1 items a level of 0 shows the toast and opens the VIP page instead
                    // of playing.
                    if (entity.type == 1) {
                        // Only a level of exactly 0 is gated: level 0 shows the toast and opens
                        // MyVipActivity, while level 2, or any other non-zero value, plays.
                        if (UserStore.getInstance().getUser().getLevel() == 0) {
                            ToastUtils.show("成为超级小仙女收听");
                            context.startActivity(new Intent(context, MyVipActivity.class));
                        } else {
                            vh.playIcon.play();
                        }
                    } else {
                        vh.playIcon.play();
                    }
                }
            });
            // This replaces the listener set in the holder constructor. Type 1 items open the book
            // page only for members.
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same gate as the play button, but the allowed path opens the book page with
                    // the category constant and the entry id instead of playing.
                    if (entity.type == 1) {
                        if (UserStore.getInstance().getUser().getLevel() == 0) {
                            ToastUtils.show("成为超级小仙女收听");
                            context.startActivity(new Intent(context, MyVipActivity.class));
                        } else {
                            context.startActivity(new Intent(context, VoiceBookActivity.class)
                                    .putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS)
                                    .putExtra("id", entity.id));
                        }
                    } else {
                        context.startActivity(new Intent(context, VoiceBookActivity.class)
                                .putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS)
                                .putExtra("id", entity.id));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so an empty list shows no rows.
        return list.size();
    }

    /**
     * An inner (non-static) class, so its constructor listener can reach the adapter's context and
     * list.
     */
    class MorningViewHolder extends RecyclerView.ViewHolder {

        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView vip;

        public MorningViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.playIcon);
            title = itemView.findViewById(R.id.title);
            vip = itemView.findViewById(R.id.vip);

            // This listener lasts only until bindHolder replaces it, and it reads the position at
            // tap time rather than capturing an entry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VoiceBookActivity.class);
                    intent.putExtra("cate", "matin_books");
                    // A holder no longer bound to a position reports NO_POSITION (-1); returning
                    // here keeps list.get from being called with it.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    intent.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(intent);
                }
            });
        }
    }
}
