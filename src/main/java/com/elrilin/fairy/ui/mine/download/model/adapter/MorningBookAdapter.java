/*
 * Lists downloaded morning-book items with a title, a VIP label and a play icon, and gates type 1
 * items on the user's level. RecyclerView's create and bind callbacks forward to
 * createItemViewHolder and bindItem, which reads the bean at each position from the caller's list.
 * The label shows for types 1 and 2, but only type 1 is checked against UserStore when the icon or
 * the row is tapped. At level 0 that tap gives a toast and opens MyVipActivity. Otherwise the icon
 * plays and the row opens VoiceBookActivity.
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
import android.widget.TextView;

import com.elrilin.fairy.R;
import com.elrilin.fairy.base.BaseType;
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.ui.mine.download.model.bean.DownloadBean;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

/**
 * The suppression covers the null-parent inflate in createItemViewHolder.
 */
@SuppressLint("InflateParams")
public class MorningBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<DownloadBean> list;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Safe to cast because createItemViewHolder only ever returns MorningViewHolder.
        bindItem((MorningViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MorningBookAdapter(Context context, ArrayList<DownloadBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    public MorningViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null parent loses the layout root's parameters, hence the explicit match-parent width
        // and wrap-content height on the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_morning, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MorningViewHolder(view);
    }

    public void bindItem(@NonNull final MorningViewHolder holder, int position) {
        // Bean fields are read without a null check, so every list entry must be non-null.
        final DownloadBean bean = list.get(position);
        // Each row's icon starts from the small stop image before setMusic hands it this row's
        // audio.
        AppUtils.loadImageRes(context, R.mipmap.btn_home_stop_small, holder.playIcon);
        holder.title.setText(bean.title);
        // For example, type 1 or 2 shows the label, and type 0 or 3 gets GONE, so the label takes
        // no space.
        holder.vip.setVisibility(bean.type == 1 || bean.type == 2 ? View.VISIBLE : View.GONE);
        // This uses the five-argument Music with no free time or purchase flag, tagged with the
        // matin-books type that the row click also sends as "cate".
        holder.playIcon.setMusic(1, 0, new Music(bean.id, BaseType.COLLECT_TYPE_MATIN_BOOKS, bean.title, bean.cover, bean.audio));
        // This listener replaces any earlier click handling on the icon. Type 1 is gated on the
        // user level; other types play at once.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.type == 1) {
                    // The level is read at tap time, not bind time, so a change in level takes
                    // effect without rebinding; getUser() must return a user here.
                    if (UserStore.getInstance().getUser().getLevel() == 0) {
                        // The toast is shown first, then the VIP screen opens in place of
                        // playback.
                        ToastUtils.show("成为超级小仙女收听");
                        context.startActivity(new Intent(context, MyVipActivity.class));
                    } else {
                        holder.playIcon.play();
                    }
                } else {
                    holder.playIcon.play();
                }
            }
        });

        // The row follows the same rule as the icon: type 1 at level 0 is sent to MyVipActivity,
        // everything else opens the detail screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.type == 1) {
                    if (UserStore.getInstance().getUser().getLevel() == 0) {
                        ToastUtils.show("成为超级小仙女收听");
                        context.startActivity(new Intent(context, MyVipActivity.class));
                    } else {
                        // Same target as the non-gated branch below: the detail screen for this
                        // bean's id under the matin-books category.
                        context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS).putExtra("id", bean.id));
                    }
                } else {
                    context.startActivity(new Intent(context, VoiceBookActivity.class).putExtra("cate", BaseType.COLLECT_TYPE_MATIN_BOOKS).putExtra("id", bean.id));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly, so the caller must notify the adapter after
        // changing it.
        return list.size();
    }

     /**
      * Holds the icon, title and VIP label found once per inflated row.
      */
     class MorningViewHolder extends RecyclerView.ViewHolder {
        private PlayMusicSimpleDraweeView playIcon;
        private TextView title, vip;

        public MorningViewHolder(View view) {
            super(view);

            playIcon = view.findViewById(R.id.playIcon);
            title = view.findViewById(R.id.title);
            vip = view.findViewById(R.id.vip);
        }
    }
}
