/*
 * Single shared do-nothing listener that the player view holds until a real one is set.
 */
package com.evnevik.mvp.player.video.view;

public final class EmptyVideoPlayerListener implements VideoPlayerView.VideoPlayerListener {

    public static final EmptyVideoPlayerListener INSTANCE = new EmptyVideoPlayerListener();

    private EmptyVideoPlayerListener() {
    }
}
