/*
 * Screen that only inflates the play-music layout when created; it holds no state and wires up no
 * views or listeners.
 */
package com.elrilin.fairy.ui.audiodetail;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elrilin.fairy.R;

public class PlayMusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_music);
    }
}
