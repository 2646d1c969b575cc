/*
 * Advert popup holder whose outer class has no fields; DataBean carries the advert id and image
 * address.
 */
package com.elrilin.fairy.ui.fairyhome.model.bean;

/**
 * 首页广告弹窗 (index/advert 的 data)
 */
public class AdvertBean {

    public static class DataBean {

        private int id;
        private String img;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
