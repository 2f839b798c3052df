/*
 * Supplies a KeyboardHeightPopup to the dependency graph by passing the KeyValueStorage from its
 * provider to ChatModule.provideKeyboardHeightPopup. get and the instance provide both route to
 * the static overloads, which resolve the storage and then reject a null result.
 */
package com.evnevik.mvp.chat.di;

import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.util.android.keyboard.KeyboardHeightPopup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityHelperFactory implements Factory<KeyboardHeightPopup> {

    private final ChatModule module;
    private final Provider<KeyValueStorage> keyValueStorageProvider;

    public ActivityHelperFactory(ChatModule module, Provider<KeyValueStorage> keyValueStorageProvider)  {
        this.module = module;
        this.keyValueStorageProvider = keyValueStorageProvider;
    }

    @Override
    public KeyboardHeightPopup get() {
        return provide();
    }

    public KeyboardHeightPopup provide() {
        return provide(module, keyValueStorageProvider);
    }

    public static KeyboardHeightPopup provide(ChatModule instance, Provider<KeyValueStorage> keyValueStorageProvider) {
        // The provider is asked on every call, so whether successive popups share a storage
        // instance depends on how that provider is bound.
        return provide(instance, keyValueStorageProvider.get());
    }

    public static ActivityHelperFactory create(ChatModule module, Provider<KeyValueStorage> keyValueStorageProvider) {
        return new ActivityHelperFactory(module, keyValueStorageProvider);
    }

    public static KeyboardHeightPopup provide(ChatModule instance, KeyValueStorage keyValueStorage) {
        // A null result from the module throws NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(instance.provideKeyboardHeightPopup(keyValueStorage), "Cannot return null from a non-@Nullable @Provides method");
    }

}
