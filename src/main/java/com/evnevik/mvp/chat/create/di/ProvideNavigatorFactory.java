/*
 * Dagger factory for the MainView navigator: get passes through provideInstance to createInstance,
 * which asks the module for a new ActivityView on each call.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.mvp.core.MainView;

public final class ProvideNavigatorFactory implements dagger.internal.Factory<MainView> {

    private final ChatCreateModule module;

    public ProvideNavigatorFactory(ChatCreateModule module) {
        this.module = module;
    }

    @Override
    public MainView get() {
        return provideInstance(module);
    }

    public static MainView provideInstance(ChatCreateModule module) {
        return createInstance(module);
    }

    public static ProvideNavigatorFactory create(ChatCreateModule module) {
        return new ProvideNavigatorFactory(module);
    }

    public static MainView createInstance(ChatCreateModule module) {
        // A null from the module would raise NullPointerException with this message;
        // provideNavigator builds its result with new, so it is never null.
        return dagger.internal.Preconditions.checkNotNull(module.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
