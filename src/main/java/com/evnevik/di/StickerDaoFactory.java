/*
 * Produces the sticker DatabaseSource by combining a Context, a DatabaseHelperProvider and a
 * KeyProvider in AppModule2.provideStickerDao, which wraps them in a new StickersDatabaseSource.
 * All three inputs arrive as Providers and are resolved on each request in argument order:
 * Context, then helper, then key provider. Nothing is cached here, so repeated get() calls resolve
 * all three Providers again and build another source.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.data.dao.DatabaseHelperProvider;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.security.KeyProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StickerDaoFactory implements Factory<DatabaseSource> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelperProvider> databaseHelperProvider;

  // By type, both the provideKeyProvider result and the provideStickersKeyProvider result fit this
  // slot. Which one arrives is settled where this factory is created, not here.
  private final Provider<KeyProvider> databaseKeyProviderProvider;

  public StickerDaoFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<DatabaseHelperProvider> databaseHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.databaseKeyProviderProvider = databaseKeyProviderProvider;
  }

  @Override
  public DatabaseSource get() {
    return provideStickerDao(module, contextProvider.get(), databaseHelperProvider.get(), databaseKeyProviderProvider.get());
  }

  public static DatabaseSource provideInstance(AppModule2 module, Provider<Context> contextProvider,
      Provider<DatabaseHelperProvider> databaseHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    return provideStickerDao(module, contextProvider.get(), databaseHelperProvider.get(), databaseKeyProviderProvider.get());
  }

  public static StickerDaoFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<DatabaseHelperProvider> databaseHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    return new StickerDaoFactory(module, contextProvider, databaseHelperProvider, databaseKeyProviderProvider);
  }

  // A null from the module becomes a NullPointerException; the inputs themselves are not checked
  // here.
  public static DatabaseSource provideStickerDao(AppModule2 module, Context context,
      DatabaseHelperProvider databaseHelperProvider, KeyProvider databaseKeyProvider) {
    return Preconditions.checkNotNull(module.provideStickerDao(context, databaseHelperProvider, databaseKeyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
