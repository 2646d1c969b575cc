/*
 * Lists morning reading episodes, each with a title, date, VIP tag and play button, and decides on
 * each tap whether the user may listen. Entries with type 1 are gated. Both the row listener and
 * the play-button listener set in bindMorning read the current user from UserStore. A user with no
 * session is sent to MainActivity, and a level-0 user gets a toast and is sent to MyVipActivity.
 * Any other user goes on to VoiceBookActivity or playback. Entries of every other type skip these
 * checks. The sessionid field is shared by all listeners and is rewritten on every gated tap.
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
import com.elrilin.fairy.bean.Music;
import com.elrilin.fairy.entity.FairyMorningEntity;
import com.elrilin.fairy.ui.main.MainActivity;
import com.elrilin.fairy.ui.mine.vip.view.MyVipActivity;
import com.elrilin.fairy.ui.voicebook.customview.PlayMusicSimpleDraweeView;
import com.elrilin.fairy.ui.voicebook.view.VoiceBookActivity;
import com.elrilin.fairy.utils.ToastUtils;
import com.elrilin.fairy.utils.UserStore;
import com.elrilin.fairy.feature.manager.AppUtils;

import java.util.ArrayList;

/**
 * 小仙女晨读-适配器
 */
@SuppressLint("InflateParams")
public class FairyMorningAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<FairyMorningEntity> list;
    /**
     * This holds the session id read on the latest gated tap, where 0 is treated as not logged in.
     * Each listener refreshes it before reading it.
     */
    private long sessionid = 0;

    public FairyMorningAdapter(Context context, ArrayList<FairyMorningEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMorningViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMorning((FairyMorningViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    public FairyMorningViewHolder createMorningViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_fairy_morning, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FairyMorningViewHolder(view);
    }

    public void bindMorning(@NonNull final FairyMorningViewHolder holder, int position) {
        // The entity is final so the anonymous listeners below can capture this row's entry.
        final FairyMorningEntity entity = list.get(position);
        holder.title.setText(entity.title);
        // The VIP tag shows only when type is 1, the same value that gates listening in the
        // listeners below.
        holder.vip.setVisibility(entity.type == 1 ? View.VISIBLE : View.GONE);
        // This listener is rebuilt on every bind, so a recycled row acts on the entity it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 1, a session of 0 leads to MainActivity. A nonzero session with level 0
                // leads to the toast and MyVipActivity. Any other level opens VoiceBookActivity
                // with category matin_books and this id.
                if (entity.type == 1) {
                    sessionid = UserStore.getInstance().getUser().getSessionid();
                    if (sessionid != 0) {
                        if (UserStore.getInstance().getUser().getLevel() == 0) {
                            ToastUtils.showToast("成为超级小仙女收听");
                            // 前往会员页
                            context.startActivity(new Intent(context, MyVipActivity.class));

                        } else {
                            context.startActivity(
                                    new Intent(context, VoiceBookActivity.class)
                                            .putExtra("cate", "matin_books")
                                            .putExtra("id", entity.id));
                        }

                    } else {
                        Intent intentToLogin = new Intent(context, MainActivity.class);
                        context.startActivity(intentToLogin);
                        // pendingTab is written only when a MainActivity instance already exists,
                        // and only after startActivity has been called.
                        if (MainActivity.instance != null) {
                            MainActivity.instance.pendingTab = 2;
                        }
                    }
                } else {
                    context.startActivity(
                            new Intent(context, VoiceBookActivity.class)
                                    .putExtra("cate", "matin_books")
                                    .putExtra("id", entity.id));
                }
            }
        });
        // 日期
        holder.time.setText(AppUtils.formatTimestamp(entity.time, "yyyy-MM-dd"));
        {
            // 构建音频对象
            Music music = new Music(entity.id, "matin_books", entity.title,
                    "", entity.audio);
            // 设置播放按钮的音频
            holder.playIcon.setMusic(1, entity.type, music);
            // This replaces the play button's click handling, so gated entries pass the same
            // session and level checks before play() runs.
            holder.playIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (entity.type == 1) {
                        sessionid = UserStore.getInstance().getUser().getSessionid();
                        if (sessionid != 0) {
                            if (UserStore.getInstance().getUser().getLevel() == 0) {
                                ToastUtils.showToast("成为超级小仙女收听");
                                // 前往会员页
                                context.startActivity(new Intent(context, MyVipActivity.class));
                            } else {
                                // play() uses the Music given to this button by setMusic above.
                                holder.playIcon.play();
                            }

                        } else {
                            Intent intentToLogin = new Intent(context, MainActivity.class);
                            context.startActivity(intentToLogin);
                            if (MainActivity.instance != null) {
                                MainActivity.instance.pendingTab = 2;
                            }
                        }
                    } else {
                        // Entries whose type is not 1 start playback without any user checks.
                        holder.playIcon.play();
                    }
                }
            });
        }
    }


    class FairyMorningViewHolder extends RecyclerView.ViewHolder {

        private PlayMusicSimpleDraweeView playIcon;
        private TextView title;
        private TextView vip;
        private TextView time;

        public FairyMorningViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.playIcon);
            title = view.findViewById(R.id.title);
            vip = view.findViewById(R.id.vip);
            time = view.findViewById(R.id.time);
            // This listener looks up the entry at click time and opens VoiceBookActivity with
            // category matin_books.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toVoice = new Intent(context, VoiceBookActivity.class);
                    toVoice.putExtra("cate", "matin_books");
                    // When the holder is not tied to a row, getAdapterPosition returns NO_POSITION
                    // and the tap is ignored instead of reading the list at -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    toVoice.putExtra("id", list.get(getAdapterPosition()).id);
                    context.startActivity(toVoice);
                }
            });
        }
    }

}
