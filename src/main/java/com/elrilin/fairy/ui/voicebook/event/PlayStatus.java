/*
 * Holds two mutable flags, whether playback is prepared and whether it is playing; both are set in
 * the constructor and changed through plain setters.
 */
package com.elrilin.fairy.ui.voicebook.event;

public class PlayStatus {
    boolean prepared;
    boolean isPlaying;

    public PlayStatus(boolean prepared, boolean isPlaying) {
        this.prepared = prepared;
        this.isPlaying = isPlaying;
    }

    public boolean getPrepared() {
        return prepared;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
