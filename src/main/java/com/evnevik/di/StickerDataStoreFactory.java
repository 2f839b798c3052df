/*
 * Exposes a StickerPackRepositoryImpl as the StickerPackRepository binding. The implementation
 * comes from a Provider that is resolved on each get(), and AppModule2.provideStickerDataStore
 * returns it unchanged. So callers receive exactly the object that Provider produced, and the
 * instance is shared only if that Provider shares it.
 */
package com.evnevik.di;

import com.evnevik.data.stickerpack.repository.StickerPackRepository;
import com.evnevik.data.stickerpack.repository.StickerPackRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerDataStoreFactory implements Factory<StickerPackRepository> {
  private final AppModule2 module;

  private final Provider<StickerPackRepositoryImpl> stickerDataStoreImplProvider;

  public StickerDataStoreFactory(AppModule2 module,
      Provider<StickerPackRepositoryImpl> stickerDataStoreImplProvider) {
    this.module = module;
    this.stickerDataStoreImplProvider = stickerDataStoreImplProvider;
  }

  @Override
  public StickerPackRepository get() {
    return provideStickerDataStore(module, stickerDataStoreImplProvider.get());
  }

  public static StickerPackRepository provideInstance(AppModule2 module,
      Provider<StickerPackRepositoryImpl> stickerDataStoreImplProvider) {
    return provideStickerDataStore(module, stickerDataStoreImplProvider.get());
  }

  public static StickerDataStoreFactory create(AppModule2 module,
      Provider<StickerPackRepositoryImpl> stickerDataStoreImplProvider) {
    return new StickerDataStoreFactory(module, stickerDataStoreImplProvider);
  }

  // The null check can fail only if the Provider handed in null, since the module method returns
  // its argument as is.
  public static StickerPackRepository provideStickerDataStore(AppModule2 module,
      StickerPackRepositoryImpl stickerDataStoreImpl) {
    return Preconditions.checkNotNull(module.provideStickerDataStore(stickerDataStoreImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
