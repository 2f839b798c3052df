/*
 * Assembles the StickersRepository from three parts: the sticker pack data store, the sticker path
 * provider and a Serializer. Each part is a Provider, resolved in that order on every request and
 * passed to AppModule2.provideStickerRepository, which builds a new StickerRepository from them.
 * The first two inputs have the types that AppModule2's data store and path provider methods
 * return.
 */
package com.evnevik.di;

import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.stickerpack.repository.StickerPackRepository;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerRepositoryFactory implements Factory<StickersRepository> {
  private final AppModule2 module;

  private final Provider<StickerPackRepository> stickerDataStoreProvider;

  private final Provider<StickerPathProvider> stickerPathProviderProvider;

  // Typed as the websocket Serializer; the module passes it to StickerRepository as its jsonParser
  // argument.
  private final Provider<Serializer> jsonParserProvider;

  public StickerRepositoryFactory(AppModule2 module,
      Provider<StickerPackRepository> stickerDataStoreProvider,
      Provider<StickerPathProvider> stickerPathProviderProvider,
      Provider<Serializer> jsonParserProvider) {
    this.module = module;
    this.stickerDataStoreProvider = stickerDataStoreProvider;
    this.stickerPathProviderProvider = stickerPathProviderProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public StickersRepository get() {
    return provideStickerRepository(module, stickerDataStoreProvider.get(), stickerPathProviderProvider.get(), jsonParserProvider.get());
  }

  public static StickersRepository provideInstance(AppModule2 module,
      Provider<StickerPackRepository> stickerDataStoreProvider,
      Provider<StickerPathProvider> stickerPathProviderProvider,
      Provider<Serializer> jsonParserProvider) {
    return provideStickerRepository(module, stickerDataStoreProvider.get(), stickerPathProviderProvider.get(), jsonParserProvider.get());
  }

  public static StickerRepositoryFactory create(AppModule2 module,
      Provider<StickerPackRepository> stickerDataStoreProvider,
      Provider<StickerPathProvider> stickerPathProviderProvider,
      Provider<Serializer> jsonParserProvider) {
    return new StickerRepositoryFactory(module, stickerDataStoreProvider, stickerPathProviderProvider, jsonParserProvider);
  }

  // Arguments must stay in this order (data store, path provider, serializer), since
  // AppModule2.provideStickerRepository and the StickerRepository constructor take them in the
  // same sequence.
  public static StickersRepository provideStickerRepository(AppModule2 module,
      StickerPackRepository stickerDataStore, StickerPathProvider stickerPathProvider,
      Serializer jsonParser) {
    return Preconditions.checkNotNull(module.provideStickerRepository(stickerDataStore, stickerPathProvider, jsonParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
