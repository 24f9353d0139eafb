/*
 * Flips playback of the shared MainActivity player on tap for index 0, and does nothing for any
 * other index or when no player exists.
 */
package app.ui;

import android.view.View;

import com.zalrevio.viamaroqand.MainActivity;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * index 0: הופך את מצב הניגון של הנגן (Toggle), אם קיים.
 * כל ערך אחר: אין פעולה.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int index;

    public ToggleClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                {
                    ExoPlayer player = MainActivity.player;
                    if (player != null) {
                        // isPlaying is false while the player is buffering, so a tap at that time
                        // sets playWhenReady to true rather than pausing.
                        player.setPlayWhenReady(!player.isPlaying());
                    }
                    return;
                }
            default:
                {
                    return;
                }
        }
    }
}
