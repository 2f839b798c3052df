/*
 * Supplies the Dialogs object by calling ChatListModule.provideAlertProvider on every get and
 * rejecting a null result with a NullPointerException that carries a fixed message. Because the
 * module builds a new AndroidDialogs each time, every call yields a fresh instance tied to the
 * fragment's current activity, or throws when there is none.
 */
package com.evnevik.mvp.chatlist.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final
class
AlertProviderFactory
implements Factory<com.evnevik.util.android.Dialogs> {

    private final
    ChatListModule
    module;

    public
    AlertProviderFactory(ChatListModule module) {
        this.module = module;
    }

    @Override
    public
    com.evnevik.util.android.Dialogs get() {
        return provideInstance(module);
    }

    public static
    com.evnevik.util.android.Dialogs provideInstance(ChatListModule module) {
        return proxyProvideAlertProvider(module);
    }

    public static
    AlertProviderFactory create(ChatListModule module) {
        return new AlertProviderFactory(module);
    }

    public static
    com.evnevik.util.android.Dialogs proxyProvideAlertProvider(ChatListModule instance) {
        return Preconditions.checkNotNull(
                instance.provideAlertProvider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
