/*
 * Read-only holder for user data returned on login: session id, user id, avatar address, level,
 * phone and nickname.
 */
package com.elrilin.fairy.ui.mine.user.login.model.bean;

/**
 * 登录成功返回的用户信息
 */
public class LoginSuccessBean {

    public static class DataBean {

        /**
         * Held as long, not String; it reads 0 when the key is absent.
         */
        private long sessionid;
        private int id;
        private String icon;
        private int level;
        private String phone;
        private String nickname;

        public long getSessionid() {
            return sessionid;
        }

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
