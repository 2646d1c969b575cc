/*
 * Saves and loads the logged-in user's fields in the private "system" preferences file, through a
 * lazily created singleton. saveUser writes the six fields in one synchronous commit. getUser
 * rebuilds a MineBean from them, using 0 or null for anything missing. clearAll empties the file.
 */
package com.elrilin.fairy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrilin.fairy.base.MineBean;

/**
 * 登录用户信息，保存在 "system" 配置文件中
 */
public class UserStore {

    private static final String PREFS_NAME = "system";

    private static UserStore instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized UserStore getInstance() {
        if (instance == null) {
            instance = new UserStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void saveUser(MineBean bean) {
        // Key names here must match the reads in getUser.
        prefs().edit()
                .putLong("sessionid", bean.getSessionid())
                .putInt("id", bean.getId())
                .putString("nickname", bean.getNickname())
                .putInt("level", bean.getLevel())
                .putString("icon", bean.getIcon())
                .putString("phone", bean.getPhone())
                .commit();
    }

    /**
     * 未登录时 sessionid 和 level 都是 0
     */
    public MineBean getUser() {
        SharedPreferences sp = prefs();
        MineBean bean = new MineBean(sp.getInt("id", 0), sp.getString("nickname", null),
                sp.getInt("level", 0), sp.getString("icon", null), sp.getLong("sessionid", 0L));
        // The phone is set separately because the constructor takes no phone.
        bean.setPhone(sp.getString("phone", null));
        return bean;
    }

    public void clearAll() {
        // Removes every key in the "system" file, not only the user fields, and writes
        // synchronously.
        prefs().edit().clear().commit();
    }
}
