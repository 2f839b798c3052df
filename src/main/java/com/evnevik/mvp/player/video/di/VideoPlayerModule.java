/*
 * Supplies the video player's dependencies from the activity it was built with. setupComponent in
 * the activity creates it with this and hands it to the profile component, and the factories in
 * this package call its provide methods. Nothing is cached here, so each call builds or reads its
 * value again.
 */
package com.evnevik.mvp.player.video.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.player.video.VideoPlayerActivity;
import com.evnevik.mvp.player.video.param.VideoPlayerParam;
import com.evnevik.mvp.player.video.view.VideoPlayerView;
import com.evnevik.mvp.player.video.view.VideoPlayerViewImpl;

public final class VideoPlayerModule {
    private final VideoPlayerActivity activity;

    public VideoPlayerModule(VideoPlayerActivity activity ) {
        this.activity = activity;
    }

    public final MainView provideViewHost() {
        // Creates a new ActivityView on every call, so callers that need the same host object must
        // keep the first one.
        return new ActivityView(activity);
    }

    public final VideoPlayerView provideView(VideoPlayerViewImpl impl) {
        return impl;
    }

    public final VideoPlayerParam provideParam() {
        // Reads the launch intent's extra through the activity, so this only works after the
        // activity was started with an Intent from createIntent.
        VideoPlayerParam param = this.activity.getParam();
        if (param == null) {
            timber.log.Timber.e("Cannot find VideoPlayerParam, returning default");
            com.j.core.report.CrashReporter.report("VideoPlayerParam must not be null");
            // A missing param is logged and reported before the throw, so injection stops here and
            // never continues with a null param.
            throw new NullPointerException();
        } else {
            return param;
        }
    }
}
