/*
 * Declares the injection entry point that fills a VideoPlayerActivity's injected fields.
 */
package com.evnevik.mvp.player.video.di;

import com.evnevik.mvp.player.video.VideoPlayerActivity;

public interface VideoPlayerComponent {

    void inject(VideoPlayerActivity activity);
}
