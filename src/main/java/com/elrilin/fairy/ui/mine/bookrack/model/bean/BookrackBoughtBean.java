/*
 * Holds one purchased item: the book id, its class, a time value and a nested BookBean with title,
 * cover and audio address.
 */
package com.elrilin.fairy.ui.mine.bookrack.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 已购列表 (User/buyed) 的条目
 */
public class BookrackBoughtBean {

    public static class DataBean {

        /**
         * The purchase keeps the id here because the nested BookBean has no id field of its own.
         */
        private int bookid;
        @SerializedName("class")
        private String classX;
        /**
         * Declared long, while MineRecentedBean keeps its time as int.
         */
        private long time;
        private BookBean book;

        public int getBookid() {
            return bookid;
        }

        public String getClassX() {
            return classX;
        }

        public long getTime() {
            return time;
        }

        public BookBean getBook() {
            return book;
        }

        public static class BookBean {

            private String title;
            private String cover;
            private String audio;

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAudio() {
                return audio;
            }
        }
    }
}
