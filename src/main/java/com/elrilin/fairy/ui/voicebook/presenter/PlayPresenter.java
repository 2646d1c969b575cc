/*
 * Connects a player view to MusicPlayerService. It registers itself as a listener on the service
 * and forwards each progress update, position and duration, to the view's updateProgressView. Each
 * startListening should be matched by stopListening so the presenter is not left registered with
 * the service.
 */
package com.elrilin.fairy.ui.voicebook.presenter;

import com.elrilin.fairy.base.PlayBaseActivity;
import com.elrilin.fairy.ui.voicebook.contract.PlayCallbacks;
import com.elrilin.fairy.ui.voicebook.player.MusicPlayerService;
import com.elrilin.fairy.ui.voicebook.player.progress.ProgressListener;

public class PlayPresenter implements PlayCallbacks.PlayStateListener, ProgressListener {
    private PlayCallbacks.PlayerView view;


    public PlayPresenter(PlayBaseActivity activity, PlayCallbacks.PlayerView view) {
        this.view = view;
    }

    @Override
    public void startListening() {
        MusicPlayerService.addListener(this);
    }

    @Override
    public void stopListening() {
        MusicPlayerService.removeListener(this);
    }


    @Override
    public void onProgress(long progress, long duration) {
        view.updateProgressView(progress, duration);
    }
}
