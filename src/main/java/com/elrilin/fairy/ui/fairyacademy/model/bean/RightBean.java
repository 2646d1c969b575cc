/*
 * Read-only holder for one category's books: data wraps book_list, and each entry carries id,
 * title, an info1 line, cover and audio addresses, free_time and isbuy.
 */
package com.elrilin.fairy.ui.fairyacademy.model.bean;

import java.util.List;

/**
 * 分类下的书 (Academy/cateBooks)
 */
public class RightBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The snake_case name is kept because fields are matched to response keys by name; it
         * stays null if the key is missing.
         */
        private List<BookListBean> book_list;

        public List<BookListBean> getBook_list() {
            return book_list;
        }

        public static class BookListBean {

            private int id;
            private String title;
            private String info1;
            private String cover;
            private String audio;
            /**
             * Declared long, unlike the int id, so large values don't overflow.
             */
            private long free_time;
            /**
             * An int flag that reads 0 whenever the key is absent.
             */
            private int isbuy;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getInfo1() {
                return info1;
            }

            public String getCover() {
                return cover;
            }

            public String getAudio() {
                return audio;
            }

            public long getFree_time() {
                return free_time;
            }

            public int getIsbuy() {
                return isbuy;
            }
        }
    }
}
