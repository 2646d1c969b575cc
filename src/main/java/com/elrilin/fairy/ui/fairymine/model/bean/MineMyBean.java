/*
 * Personal-centre holder whose outer class only nests DataBean: nickname, avatar address, level,
 * vip and mess.
 */
package com.elrilin.fairy.ui.fairymine.model.bean;

/**
 * 个人中心信息 (User/my)
 */
public class MineMyBean {

    /**
     * vip：会员剩余天数；mess：未读消息数
     */
    public static class DataBean {

        private String nickname;
        private String icon;
        private int level;
        /**
         * Held as long; it reads 0 when the key is absent.
         */
        private long vip;
        /**
         * An int count that defaults to 0 when the key is absent.
         */
        private int mess;

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public long getVip() {
            return vip;
        }

        public int getMess() {
            return mess;
        }
    }
}
