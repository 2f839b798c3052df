// Stand-in for ExoPlayer (com.google.android.exoplayer:exoplayer-core/-ui), which Maven Central
// does not serve: the player and its states.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int getPlaybackState();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void release();

    /** Tells the listener of each state the player enters, on the main thread. */
    void addListener(EventListener listener);

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}
