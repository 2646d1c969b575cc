/*
 * Flat holder for one recently played entry: id, class, title, cover, audio address and a time
 * value.
 */
package com.elrilin.fairy.ui.mine.bookrack.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 最近在听列表 (User/recented) 的条目
 */
public class MineRecentedBean {

    public static class DataBean {

        private int id;
        @SerializedName("class")
        private String classX;
        private String title;
        private String cover;
        private String audio;
        /**
         * Declared int here, unlike the long time in BookrackBoughtBean, so the two can't be
         * swapped without a cast.
         */
        private int time;

        public int getId() {
            return id;
        }

        public String getClassX() {
            return classX;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getAudio() {
            return audio;
        }

        public int getTime() {
            return time;
        }
    }
}
