/*
 * Wraps one Music in a package-private field so it can be passed around as a single value.
 */
package com.elrilin.fairy.ui.voicebook.event;

import com.elrilin.fairy.bean.Music;

public class MusicHolder {
    Music music;

    public MusicHolder(Music music) {
        this.music = music;
    }


}
