/*
 * Supplies the sticker KeyProvider from a Context via AppModule2.provideStickersKeyProvider, which
 * builds a new PreferenceKeyProvider with the fixed name STICKERS_MODULE on each call. The Context
 * Provider is resolved per request. This factory shares its KeyProvider result type with
 * KeyProviderFactory but builds a different class.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.data.security.KeyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickersKeyProviderFactory implements Factory<KeyProvider> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  public StickersKeyProviderFactory(AppModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyProvider get() {
    return provideStickersKeyProvider(module, contextProvider.get());
  }

  public static KeyProvider provideInstance(AppModule2 module, Provider<Context> contextProvider) {
    return provideStickersKeyProvider(module, contextProvider.get());
  }

  public static StickersKeyProviderFactory create(AppModule2 module,
      Provider<Context> contextProvider) {
    return new StickersKeyProviderFactory(module, contextProvider);
  }

  // Each call yields a separate PreferenceKeyProvider object.
  public static KeyProvider provideStickersKeyProvider(AppModule2 module, Context context) {
    return Preconditions.checkNotNull(module.provideStickersKeyProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
