/*
 * Models the server reply for the message list and lets each list item build and bind its own row.
 * The outer class holds the code, the message text and the item list. Each DataBean holds one
 * message's id, title, cover, introduce and time. As a FreedomBean, it supplies a view holder
 * type, a bind listener and an item type. When a row is bound, the listener fills the holder's
 * views from the item at that position and passes a click on the row to the callback for the
 * activity.
 */
package com.elrilin.fairy.ui.mine.message.model.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.freedom.FreedomBean;
import com.elrilin.fairy.base.freedom.ViewHolderBindListener;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class MineMessageBean {

    private int code;
    private String mes;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public List<MineMessageBean.DataBean> getData() {
        return data;
    }

    public void setData(List<MineMessageBean.DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends FreedomBean {

        private int id;
        private String title;
        private String cover;
        private String introduce;
        /**
         * Timestamp handed to DateUtils.formatTimestamp to show a yyyy-MM-dd date; it is held as
         * an int.
         */
        private int time;
        private int umsg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getUmsg() {
            return umsg;
        }

        public void setUmsg(int umsg) {
            this.umsg = umsg;
        }

        /**
         * Inflates the message row layout and looks up its cover, title, date and content views
         * once, so binding only has to set their contents.
         */
        public static class MineMessageViewHolder extends ViewHolderManager.ViewHolder {
            private final SimpleDraweeView pic;
            private final TextView title;
            private final TextView date;
            private final TextView content;

            public MineMessageViewHolder(ViewGroup parent) {
                super(parent, R.layout.fragment_mine_message_layout);
                pic = itemView.findViewById(R.id.fragment_mine_message_sdv_pic);
                title = itemView.findViewById(R.id.fragment_mine_message_tv_title);
                date = itemView.findViewById(R.id.fragment_mine_message_tv_date);
                content = itemView.findViewById(R.id.fragment_mine_message_tv_content);
            }
        }


        @Override
        protected void initBindView(final List list) {
            setViewHolderBindListener(new ViewHolderBindListener() {
                @Override
                public void onBindViewHolder(final Activity activity, final ViewHolderManager.ViewHolder viewHolder, final int position) {
                    MineMessageViewHolder messageViewHolder = (MineMessageViewHolder) viewHolder;
                    DataBean dataBean = (DataBean) list.get(position);
                    String title = dataBean.getTitle();
                    int time = dataBean.getTime();
                    String cover = dataBean.getCover();
                    String introduce = dataBean.getIntroduce();
                    // Stays empty when formatting throws, so the date view is set to blank rather
                    // than keeping the text this holder showed for an earlier row.
                    String format = "";
                    try {
                        format = DateUtils.formatTimestamp(time, "yyyy-MM-dd");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    messageViewHolder.date.setText(format);
                    messageViewHolder.content.setText(introduce);
                    messageViewHolder.title.setText(title);
                    // The cover is loaded by its URI string into the SimpleDraweeView.
                    messageViewHolder.pic.setImageURI(cover);

                    // The click listener is set again on every bind and captures this bind's
                    // position and activity. getCallback(activity) then receives the click, which
                    // MyMessageActivity answers by opening that message.
                    messageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getCallback(activity).onClickCallback(view, position, messageViewHolder);
                        }
                    });
                }
            });
        }

        @Override
        protected void initItemType() {
            // Reports a fixed item type of 16 for every message row.
            setItemType(16);
        }
    }
}
