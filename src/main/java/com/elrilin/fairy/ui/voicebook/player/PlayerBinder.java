/*
 * Binder handed to clients that bind in the same process; it returns the exact service instance it
 * was built with.
 */
package com.elrilin.fairy.ui.voicebook.player;

import android.os.Binder;

/**
 * 绑定 MusicPlayerService 的客户端由此拿到服务
 */
public class PlayerBinder extends Binder {

    private final MusicPlayerService service;

    public PlayerBinder(MusicPlayerService service) {
        this.service = service;
    }

    public MusicPlayerService getService() {
        return service;
    }
}
