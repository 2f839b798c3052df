/*
 * Supplies the MainView host for injection through VideoPlayerModule.provideViewHost, wrapped in a
 * null check. get, createViewHost and provideViewHost form one chain, and each get yields a new
 * ActivityView around the same activity.
 */
package com.evnevik.mvp.player.video.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewHostFactory implements Factory<MainView> {
    private final VideoPlayerModule module;

    public final MainView createViewHost() {
        return createViewHost(module);
    }

    @Override
    public MainView get() {
        return createViewHost();
    }

    public ViewHostFactory(VideoPlayerModule module) {
        this.module = module;
    }

    public static final MainView createViewHost(VideoPlayerModule module) {
        return provideViewHost(module);
    }

    public static final ViewHostFactory create(VideoPlayerModule module) {
        return new ViewHostFactory(module);
    }

    public static final MainView provideViewHost(VideoPlayerModule instance) {
        // provideViewHost always constructs an object, so this null check cannot fail with the
        // module shown.
        MainView viewHost = Preconditions.checkNotNull(instance.provideViewHost(),
                "Cannot return null from a non-@Nullable @Provides method");
        return viewHost;
    }
}
