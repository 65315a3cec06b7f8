package com.pili.pldroid.player;

import android.view.View;

/**
 * Stand-in for the PLDroid player's IMediaController: the controls a video view drives, and the
 * player they drive back (MediaPlayerControl, times in milliseconds).
 */
public interface IMediaController {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void show(int timeout);

    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();
    }
}
