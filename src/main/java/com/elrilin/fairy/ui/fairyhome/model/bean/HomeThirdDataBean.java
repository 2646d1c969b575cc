/*
 * Holds a server reply with a code, a message and a list of card items. Each DataBean item also
 * binds itself into a list row through the FreedomBean hooks. initItemType marks the item as type
 * 3. initBindView registers a listener that, for position p, fills a HomeFairyCardViewHolder with
 * a font, the title, a top-focused image and a click handler that forwards to the activity
 * callback.
 */
package com.elrilin.fairy.ui.fairyhome.model.bean;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrilin.fairy.R;
import com.elrilin.fairy.base.freedom.FreedomBean;
import com.elrilin.fairy.base.freedom.ViewHolderBindListener;
import com.elrilin.fairy.base.freedom.ViewHolderManager;
import com.elrilin.fairy.utils.MyApp;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 主页卡牌适配器Bean
 */
public class HomeThirdDataBean {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends FreedomBean {

        private int id;
        /**
         * JSON key "class" cannot be a Java field name, so it is mapped onto classX.
         */
        @SerializedName("class")
        private int classX;
        private String pic;
        private String class_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getClassX() {
            return classX;
        }

        public void setClassX(int classX) {
            this.classX = classX;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        @Override
        protected void initBindView(List list) {
            setViewHolderBindListener(new ViewHolderBindListener() {
                @Override
                public void onBindViewHolder(Activity activity, ViewHolderManager.ViewHolder v, int p) {
                    // Assumes the holder created for this item is a HomeFairyCardViewHolder; any
                    // other holder type throws ClassCastException here.
                    HomeFairyCardViewHolder vh = (HomeFairyCardViewHolder) v;
                    // The bean is read from the given list at p, not from this, so list order must
                    // match adapter positions.
                    DataBean bean = (DataBean) list.get(p);
                    // The font is loaded from assets on every bind and applied even when bean is
                    // null.
                    Typeface fromAsset = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/kaiti.TTF");
                    vh.title.setTypeface(fromAsset);
                    if (bean!=null){
                        vh.title.setText(bean.getClass_name());
                        // Focus (0.5, 0) centres horizontally and anchors to the top, so cropping
                        // keeps the top edge of the picture.
                        PointF focusPoint = new PointF(0.5f, 0f);
                        vh.image.getHierarchy().setActualImageFocusPoint(focusPoint);
                        vh.image.setImageURI(bean.getPic());
                        
                        vh.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row position p captured at bind time is passed along with
                                // the fixed value 12.
                                getCallback(activity).onClickCallback(view, p, vh, 12);
                            }
                        });
                        
                    }
                }
            });
        }

        @Override
        protected void initItemType() {
            // initBindView casts holders to HomeFairyCardViewHolder, so whatever builds holders
            // for type 3 must create that class.
            setItemType(3);
        }

        public static class HomeFairyCardViewHolder extends ViewHolderManager.ViewHolder {

            private final TextView title;
            private final SimpleDraweeView image;

            /**
             * super inflates the card layout into itemView, which must happen before the two view
             * lookups.
             */
            public HomeFairyCardViewHolder(ViewGroup parent) {
                super(parent,R.layout.fragment_home_fairycard_layout);
                title = itemView.findViewById(R.id.fragment_home_tv_fairycard);
                image = itemView.findViewById(R.id.fragment_home_iv_fairycard);
            }
        }
    }
}
