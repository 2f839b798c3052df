/*
 * Writes a VideoPlayerActivity's injectable fields through static helpers. injectView and
 * injectPresenter assign the given objects straight to the activity's public fields, so after
 * injection createView and createPresenter return these instances. The three providers are only
 * stored by the constructor.
 */
package com.evnevik.mvp.player.video;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.player.video.presenter.VideoPlayerPresenter;
import com.evnevik.mvp.player.video.view.VideoPlayerView;

import javax.inject.Provider;

public final class VideoPlayerMembersInjector {

    private final Provider<MainView> viewHostProvider;
    private final Provider<VideoPlayerView> viewProvider;
    private final Provider<VideoPlayerPresenter> presenterProvider;

    public VideoPlayerMembersInjector(Provider<MainView> viewHostProvider,
                                      Provider<VideoPlayerView> viewProvider,
                                      Provider<VideoPlayerPresenter> presenterProvider) {
        this.viewHostProvider = viewHostProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Assigns directly with no null check, so a null view leaves the activity returning null from
     * createView.
     */
    public static final void injectView(VideoPlayerActivity instance, VideoPlayerView
            view) {
        instance.injectedView = view;
    }

    public static final void injectPresenter(VideoPlayerActivity instance, VideoPlayerPresenter presenter) {
        instance.injectedPresenter = presenter;
    }
}
