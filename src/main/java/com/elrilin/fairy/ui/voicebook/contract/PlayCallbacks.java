/*
 * Two small interfaces: one to start and stop progress listening, and one view that receives
 * progress and duration as long values.
 */
package com.elrilin.fairy.ui.voicebook.contract;

/**
 * 播放进度的监听与显示
 */
public interface PlayCallbacks {

    interface PlayStateListener {

        void startListening();

        void stopListening();
    }

    interface PlayerView {

        void updateProgressView(long progress, long duration);
    }
}
