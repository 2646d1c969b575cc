/*
 * Profile holder whose outer class only nests DataBean with the avatar address and nickname.
 */
package com.elrilin.fairy.ui.mine.basicInfo.model.bean;

/**
 * 个人资料 (User/myinfo) 的数据
 */
public class MineInfoBean {

    public static class DataBean {

        private String icon;
        private String nickname;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
