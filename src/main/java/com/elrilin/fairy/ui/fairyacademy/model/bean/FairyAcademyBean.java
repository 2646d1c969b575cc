/*
 * Read-only holder for the academy category response: data wraps a list of categories, each with
 * id, title and show_type, and there are no setters.
 */
package com.elrilin.fairy.ui.fairyacademy.model.bean;

import java.util.List;

/**
 * 仙女学院分类 (Academy/index)
 */
public class FairyAcademyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CateBean> cate;

        /**
         * Returns null when the response never filled cate, so check it before iterating.
         */
        public List<CateBean> getCate() {
            return cate;
        }

        /**
         * show_type：1 是 grid，0 是 list
         */
        public static class CateBean {

            private int id;
            private String title;
            /**
             * An absent value leaves the int default 0, which selects the list layout.
             */
            private int show_type;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getShow_type() {
                return show_type;
            }
        }
    }
}
