/*
 * Dagger factory for Dialogs: get goes through provideInstance to createInstance, which takes a
 * new AndroidDialogs from the module on each call.
 */
package com.evnevik.mvp.chat.create.di;

import com.evnevik.util.android.Dialogs;

public final class ProvideViewHelperFactory implements dagger.internal.Factory<Dialogs> {

    private final ChatCreateModule module;

    public ProvideViewHelperFactory(ChatCreateModule module) {
        this.module = module;
    }

    @Override
    public Dialogs get() {
        return provideInstance(module);
    }

    public static Dialogs provideInstance(ChatCreateModule module) {
        return createInstance(module);
    }

    public static ProvideViewHelperFactory create(ChatCreateModule module) {
        return new ProvideViewHelperFactory(module);
    }

    public static Dialogs createInstance(ChatCreateModule module) {
        // checkNotNull rejects a null result with a NullPointerException; a new AndroidDialogs
        // cannot be null.
        return dagger.internal.Preconditions.checkNotNull(module.provideViewHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
