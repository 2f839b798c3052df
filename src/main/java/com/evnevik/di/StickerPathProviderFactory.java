/*
 * Builds the StickerPathProvider from an AppFilesDir via AppModule2.provideStickerPathProvider,
 * which wraps it in a new LocalStickerPathProvider. The AppFilesDir is fetched from its Provider
 * each time get() or provideInstance runs. So a new path provider is made per request, around
 * whatever directory object that Provider returns.
 */
package com.evnevik.di;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.stickers.StickerPathProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerPathProviderFactory implements Factory<StickerPathProvider> {
  private final AppModule2 module;

  // Named for the local storage path provider it supplies; its type is AppFilesDir, the one
  // argument the module method needs.
  private final Provider<AppFilesDir> localStoragePathProviderProvider;

  public StickerPathProviderFactory(AppModule2 module,
      Provider<AppFilesDir> localStoragePathProviderProvider) {
    this.module = module;
    this.localStoragePathProviderProvider = localStoragePathProviderProvider;
  }

  @Override
  public StickerPathProvider get() {
    return provideStickerPathProvider(module, localStoragePathProviderProvider.get());
  }

  public static StickerPathProvider provideInstance(AppModule2 module,
      Provider<AppFilesDir> localStoragePathProviderProvider) {
    return provideStickerPathProvider(module, localStoragePathProviderProvider.get());
  }

  public static StickerPathProviderFactory create(AppModule2 module,
      Provider<AppFilesDir> localStoragePathProviderProvider) {
    return new StickerPathProviderFactory(module, localStoragePathProviderProvider);
  }

  public static StickerPathProvider provideStickerPathProvider(AppModule2 module,
      AppFilesDir localStoragePathProvider) {
    return Preconditions.checkNotNull(module.provideStickerPathProvider(localStoragePathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
