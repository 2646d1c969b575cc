/*
 * Audio entry for the player, with no setters: the five-argument constructor sets id, category,
 * title, cover and audio URL, and the seven-argument one delegates to it and then adds the free
 * time and the bought flag.
 */
package com.elrilin.fairy.bean;

/**
 * 播放器使用的音频条目
 */
public class Music {

    private int id;
    private String cate;
    private String title;
    private String cover;
    private String audio;
    /**
     * Stays 0, as does isbuy, when the five-argument constructor is used.
     */
    private long free_time;
    private int isbuy;

    public Music(int id, String cate, String title, String cover, String audio) {
        this.id = id;
        this.cate = cate;
        this.title = title;
        this.cover = cover;
        this.audio = audio;
    }

    public Music(int id, String cate, String title, String cover, String audio, long free_time, int isbuy) {
        this(id, cate, title, cover, audio);
        this.free_time = free_time;
        this.isbuy = isbuy;
    }

    public int getId() {
        return id;
    }

    public String getCate() {
        return cate;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAudio() {
        return audio;
    }

    public long getFree_time() {
        return free_time;
    }

    public int getIsbuy() {
        return isbuy;
    }

    @Override
    public String toString() {
        // Leaves out cover; it prints id, cate, title, audio, free_time and isbuy.
        return "Music{id=" + id + ", cate='" + cate + "', title='" + title + "', audio='" + audio
                + "', free_time=" + free_time + ", isbuy=" + isbuy + "}";
    }
}
