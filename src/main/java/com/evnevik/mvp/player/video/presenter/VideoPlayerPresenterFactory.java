package com.evnevik.mvp.player.video.presenter;

import a.a.c_2;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.player.video.view.VideoPlayerView;

/**
 * Resolves no provider until a presenter is requested, and every request builds a new presenter.
 */
public final class VideoPlayerPresenterFactory implements c_2<VideoPlayerPresenter> {

    private final javax.a.a_2<VideoPlayerView> viewProvider;
    private final javax.a.a_2<VideoPlayerParam> paramProvider;
    private final javax.a.a_2<MediaPathResolver> pathProviderProvider;
    private final javax.a.a_2<MediaTypeChecker> availabilityCheckerProvider;

    public VideoPlayerPresenterFactory(javax.a.a_2<VideoPlayerView> viewProvider,
                                       javax.a.a_2<VideoPlayerParam> paramProvider,
                                       javax.a.a_2<MediaPathResolver> pathProviderProvider,
                                       javax.a.a_2<MediaTypeChecker> availabilityCheckerProvider) {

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

    /**
     * Calls each provider's get() exactly once, in constructor-argument order, so every presenter
     * receives whatever the providers return at that moment.
     */
    public static VideoPlayerPresenter newInstance(javax.a.a_2<VideoPlayerView> viewProvider,
                                                   javax.a.a_2<VideoPlayerParam> paramProvider,
                                                   javax.a.a_2<MediaPathResolver> pathProviderProvider,
                                                   javax.a.a_2<MediaTypeChecker> availabilityCheckerProvider) {

        return new VideoPlayerPresenter(
                viewProvider.get(),
                paramProvider.get(),
                pathProviderProvider.get(),
                availabilityCheckerProvider.get()
        );
    }

    /**
     * Only stores the providers. None of them is resolved here, so creating the factory has no
     * side effects on the dependencies.
     */
    public static VideoPlayerPresenterFactory create(javax.a.a_2<VideoPlayerView> viewProvider,
                                                     javax.a.a_2<VideoPlayerParam> paramProvider,
                                                     javax.a.a_2<MediaPathResolver> pathProviderProvider,
                                                     javax.a.a_2<MediaTypeChecker> availabilityCheckerProvider) {

        return new VideoPlayerPresenterFactory(
                viewProvider,
                paramProvider,
                pathProviderProvider,
                availabilityCheckerProvider
        );
    }
}
