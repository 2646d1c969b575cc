/*
 * Callback that receives a playback position and a total length.
 */
package com.elrilin.fairy.ui.voicebook.player.progress;

public interface ProgressListener {
    void onProgress(long progress, long duration);
}
