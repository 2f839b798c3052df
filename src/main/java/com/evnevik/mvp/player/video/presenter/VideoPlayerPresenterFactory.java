/*
 * Dependency-injection factory that builds VideoPlayerPresenter instances from four providers.
 * get, createPresenter and the static newInstance all end in one constructor call that pulls a
 * fresh value from each provider. Every get therefore returns a new presenter, and whether its
 * collaborators are shared depends on the providers. The static create builds the factory itself
 * from the same providers.
 */
package com.evnevik.mvp.player.video.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.player.video.view.VideoPlayerView;

public final class VideoPlayerPresenterFactory implements Factory<VideoPlayerPresenter> {

    /**
     * Providers are stored, not resolved, so nothing is fetched until a presenter is requested.
     */
    private final javax.inject.Provider<VideoPlayerView> viewProvider;
    private final javax.inject.Provider<VideoPlayerParam> paramProvider;
    private final javax.inject.Provider<MediaPathResolver> pathProviderProvider;
    private final javax.inject.Provider<MediaTypeChecker> availabilityCheckerProvider;

    public VideoPlayerPresenterFactory(javax.inject.Provider<VideoPlayerView> viewProvider,
                                       javax.inject.Provider<VideoPlayerParam> paramProvider,
                                       javax.inject.Provider<MediaPathResolver> pathProviderProvider,
                                       javax.inject.Provider<MediaTypeChecker> availabilityCheckerProvider) {

        this.viewProvider = viewProvider;
        this.paramProvider = paramProvider;
        this.pathProviderProvider = pathProviderProvider;
        this.availabilityCheckerProvider = availabilityCheckerProvider;
    }

    @Override
    public VideoPlayerPresenter get() {
        return createPresenter();
    }

    public VideoPlayerPresenter createPresenter() {
        return newInstance(viewProvider, paramProvider, pathProviderProvider, availabilityCheckerProvider);
    }

    public static VideoPlayerPresenter newInstance(javax.inject.Provider<VideoPlayerView> viewProvider,
                                                   javax.inject.Provider<VideoPlayerParam> paramProvider,
                                                   javax.inject.Provider<MediaPathResolver> pathProviderProvider,
                                                   javax.inject.Provider<MediaTypeChecker> availabilityCheckerProvider) {

        // Values are fetched in constructor order: view, param, path resolver, type checker; a
        // provider that throws stops construction before the presenter exists.
        return new VideoPlayerPresenter(
                viewProvider.get(),
                paramProvider.get(),
                pathProviderProvider.get(),
                availabilityCheckerProvider.get()
        );
    }

    public static VideoPlayerPresenterFactory create(javax.inject.Provider<VideoPlayerView> viewProvider,
                                                     javax.inject.Provider<VideoPlayerParam> paramProvider,
                                                     javax.inject.Provider<MediaPathResolver> pathProviderProvider,
                                                     javax.inject.Provider<MediaTypeChecker> availabilityCheckerProvider) {

        // Returns a new factory on each call; it holds no cached presenter.
        return new VideoPlayerPresenterFactory(
                viewProvider,
                paramProvider,
                pathProviderProvider,
                availabilityCheckerProvider
        );
    }
}
