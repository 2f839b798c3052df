/*
 * Provides the VideoPlayerParam for injection by delegating to VideoPlayerModule. get goes through
 * createParam to the static provideParam, which calls the module and rejects null with
 * checkNotNull. Because nothing is cached, every get reads the param from the activity's intent
 * again.
 */
package com.evnevik.mvp.player.video.di;

import com.evnevik.mvp.player.video.param.VideoPlayerParam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParamFactory implements Factory<VideoPlayerParam> {
    private final VideoPlayerModule module;

    public final VideoPlayerParam createParam() {
        return createParam(module);
    }

    @Override
    public VideoPlayerParam get() {
        return createParam();
    }

    public ParamFactory(VideoPlayerModule module) {
        this.module = module;
    }

    public static final VideoPlayerParam createParam(VideoPlayerModule module) {
        return provideParam(module);
    }

    public static final ParamFactory create(VideoPlayerModule module) {
        return new ParamFactory(module);
    }

    public static final VideoPlayerParam provideParam(VideoPlayerModule instance) {
        // In practice the module throws its own NullPointerException before returning null, so
        // this check is a second guard on the same rule.
        VideoPlayerParam param = Preconditions.checkNotNull(instance.provideParam(),
                "Cannot return null from a non-@Nullable @Provides method");
        return param;
    }
}
