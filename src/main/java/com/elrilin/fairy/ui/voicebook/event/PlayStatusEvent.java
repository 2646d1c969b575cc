/*
 * Carries a snapshot of playback state: the prepared and playing flags, the Music it refers to,
 * and whether playback completed and whether it repeats. All five values are set together in the
 * constructor. Each can also be read or replaced through its own getter and setter, so a receiver
 * may change the event it was handed.
 */
package com.elrilin.fairy.ui.voicebook.event;

import com.elrilin.fairy.bean.Music;

public class PlayStatusEvent {
    boolean prepared;
    boolean isPlaying;
    Music music;
    boolean complete;
    boolean repeat;

    public PlayStatusEvent(boolean prepared , boolean isPlaying, Music music, boolean complete, boolean repeat) {
        this.prepared = prepared;
        this.isPlaying = isPlaying;
        this.music = music;
        this.complete = complete;
        this.repeat = repeat;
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

    public Music getMusic(){return music;}
    public void setMusic(Music music){this.music=music;}

    public boolean isComplete(){
        return complete;
    }
    public void setComplete(boolean complete){
        this.complete = complete;
    }

    public boolean getRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {

        this.repeat = repeat;
    }
}
