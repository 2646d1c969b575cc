/*
 * Holds a logged-in user's profile: the constructor fixes id, nickname, level, icon and session
 * id, while phone stays null until setPhone is called, as it is the only field with a setter.
 */
package com.elrilin.fairy.base;

/**
 * 登录用户信息
 */
public class MineBean {

    private int id;
    private String nickname;
    private int level;
    private String icon;
    /**
     * The session id is a long, unlike the int user id.
     */
    private long sessionid;
    private String phone;

    public MineBean(int id, String nickname, int level, String icon, long sessionid) {
        this.id = id;
        this.nickname = nickname;
        this.level = level;
        this.icon = icon;
        this.sessionid = sessionid;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }

    public long getSessionid() {
        return sessionid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
