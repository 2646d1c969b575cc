/*
 * Holds the first block of the home screen response under data: one OpenBean picture, a banner
 * list and a list of academy courses. Nothing is computed; each getter returns its field as
 * filled, so lists and nested objects are null when the response leaves them out.
 */
package com.elrilin.fairy.ui.fairyhome.model.bean;

import java.util.List;

/**
 * 首页第一部分 (Index/index)：开机图片、banner 和两节仙女学院课程
 */
public class HomeFirstDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A single object, not a list, so only one picture is carried per response.
         */
        private OpenBean open;
        /**
         * Each banner entry carries only a picture address, with no id or link.
         */
        private List<BannerBean> banner;
        /**
         * Course entries repeat the book fields of RightBean but carry info2 and cate instead of
         * info1.
         */
        private List<AcademyBean> academy;

        public OpenBean getOpen() {
            return open;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<AcademyBean> getAcademy() {
            return academy;
        }

        /**
         * 每日推荐图片
         */
        public static class OpenBean {

            private int id;
            private String pic;

            public int getId() {
                return id;
            }

            public String getPic() {
                return pic;
            }
        }

        public static class BannerBean {

            private String pic;

            public String getPic() {
                return pic;
            }
        }

        /**
         * 仙女学院课程
         */
        public static class AcademyBean {

            private int id;
            private String title;
            private String cover;
            private String info2;
            /**
             * cate is a String, which matches the String cate that VoiceBookContract calls pass
             * alongside an int id.
             */
            private String cate;
            private String audio;
            /**
             * Held as long; it reads 0 when the key is absent.
             */
            private long free_time;
            /**
             * An int flag that defaults to 0 when the key is absent.
             */
            private int isbuy;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getInfo2() {
                return info2;
            }

            public String getCate() {
                return cate;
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
