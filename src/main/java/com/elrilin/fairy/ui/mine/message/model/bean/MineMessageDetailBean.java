/*
 * Message detail holder whose outer class only nests DataBean with title, introduction, content
 * and a long time value.
 */
package com.elrilin.fairy.ui.mine.message.model.bean;

/**
 * 消息详情 (User/msgdetail) 的数据
 */
public class MineMessageDetailBean {

    public static class DataBean {

        private String title;
        private String introduce;
        private String content;
        /**
         * Declared long; it reads 0 when the key is absent.
         */
        private long time;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }
    }
}
