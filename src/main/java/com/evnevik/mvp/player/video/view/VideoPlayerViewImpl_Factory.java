/*
 * Dependency-injection factory that builds a new VideoPlayerViewImpl on each get, taking the
 * activity delegate fresh from its provider; the static create wraps a provider in a factory.
 */
package com.evnevik.mvp.player.video.view;

import dagger.internal.Factory;

import com.evnevik.mvp.core.MainView;

public final class VideoPlayerViewImpl_Factory implements Factory<VideoPlayerViewImpl> {
    private final javax.inject.Provider<MainView> provider;

    public VideoPlayerViewImpl_Factory(javax.inject.Provider<MainView> provider) {
        this.provider = provider;
    }

    @Override
    public VideoPlayerViewImpl get() {
        return createView();
    }

    public VideoPlayerViewImpl createView() {
        return newInstance(provider);
    }

    public static VideoPlayerViewImpl newInstance(javax.inject.Provider<MainView> provider) {
        // Each call also creates a new ExoPlayer, since the view builds one in its constructor.
        return new VideoPlayerViewImpl(provider.get());
    }

    public static VideoPlayerViewImpl_Factory create(javax.inject.Provider<MainView> provider) {
        return new VideoPlayerViewImpl_Factory(provider);
    }
}
