package com.evnevik.mvp.player.video.view;

import a.a.c_2;

import com.evnevik.mvp.core.MainView;

/**
 * Builds a new view on each get(), resolving the MainView provider at that time.
 */
public final class VideoPlayerViewImpl_Factory implements c_2<VideoPlayerViewImpl> {
    private final javax.a.a_2<MainView> provider;

    public VideoPlayerViewImpl_Factory(javax.a.a_2<MainView> provider) {
        this.provider = provider;
    }

    @Override
    public VideoPlayerViewImpl get() {
        return createView();
    }

    public VideoPlayerViewImpl createView() {
        return newInstance(provider);
    }

    public static VideoPlayerViewImpl newInstance(javax.a.a_2<MainView> provider) {
        return new VideoPlayerViewImpl(provider.get());
    }

    public static VideoPlayerViewImpl_Factory create(javax.a.a_2<MainView> provider) {
        return new VideoPlayerViewImpl_Factory(provider);
    }
}
