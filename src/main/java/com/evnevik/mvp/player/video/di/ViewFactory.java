/*
 * Supplies the VideoPlayerView binding for injection. get passes the module and the implementation
 * provider to the static createView. That method asks the provider for a VideoPlayerViewImpl, lets
 * the module return it as the interface type, and rejects a null result.
 */
package com.evnevik.mvp.player.video.di;

import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.player.video.view.VideoPlayerViewImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewFactory implements Factory<VideoPlayerView> {
    private final VideoPlayerModule module;
    private final Provider<VideoPlayerViewImpl> implProvider;

    public final VideoPlayerView createView() {
        return createView(module, implProvider);
    }

    @Override
    public VideoPlayerView get() {
        return createView();
    }

    public ViewFactory(VideoPlayerModule module, Provider<VideoPlayerViewImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    public static final VideoPlayerView createView(VideoPlayerModule module,
                                                   Provider<VideoPlayerViewImpl> provider) {
        // The impl provider is asked on every call, so whether the same view is returned each time
        // depends on how that provider is scoped.
        return provideView(module, provider.get());
    }

    public static final ViewFactory create(VideoPlayerModule module,
                                           Provider<VideoPlayerViewImpl> implProvider) {
        return new ViewFactory(module, implProvider);
    }

    public static final VideoPlayerView provideView(VideoPlayerModule instance,
                                                    VideoPlayerViewImpl impl) {
        // The module returns its argument unchanged, so this check fails only if the provider
        // itself returned null.
        VideoPlayerView view = Preconditions.checkNotNull(instance.provideView(impl),
                "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
