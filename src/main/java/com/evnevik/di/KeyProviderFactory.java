/*
 * Creates the database KeyProvider through AppModule2.provideKeyProvider from three inputs: a
 * Context, a KeyStoreHelper and an older KeyProvider. Each input is held as a Provider and
 * resolved per request. Java evaluates arguments left to right, so the Context is fetched first,
 * then the helper, then the older key provider. Each request constructs a new
 * EncryptedDatabaseKeyProvider named STICKERS.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.data.security.KeyProvider;
import com.evnevik.data.security.KeyStoreHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyProviderFactory implements Factory<KeyProvider> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyStoreHelper> keyStoreHelperProvider;

  // Has the same type as this factory's output, so it must resolve to a different KeyProvider; if
  // it led back to this factory, get() would call itself without end.
  private final Provider<KeyProvider> databaseKeyProviderProvider;

  public KeyProviderFactory(AppModule2 module, Provider<Context> contextProvider,
      Provider<KeyStoreHelper> keyStoreHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreHelperProvider = keyStoreHelperProvider;
    this.databaseKeyProviderProvider = databaseKeyProviderProvider;
  }

  @Override
  public KeyProvider get() {
    return provideKeyProvider(module, contextProvider.get(), keyStoreHelperProvider.get(), databaseKeyProviderProvider.get());
  }

  public static KeyProvider provideInstance(AppModule2 module, Provider<Context> contextProvider,
      Provider<KeyStoreHelper> keyStoreHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    return provideKeyProvider(module, contextProvider.get(), keyStoreHelperProvider.get(), databaseKeyProviderProvider.get());
  }

  public static KeyProviderFactory create(AppModule2 module, Provider<Context> contextProvider,
      Provider<KeyStoreHelper> keyStoreHelperProvider,
      Provider<KeyProvider> databaseKeyProviderProvider) {
    return new KeyProviderFactory(module, contextProvider, keyStoreHelperProvider, databaseKeyProviderProvider);
  }

  // The parameter is named legacyDatabaseKeyProvider here while the field is
  // databaseKeyProviderProvider; both refer to the same third input.
  public static KeyProvider provideKeyProvider(AppModule2 module, Context context,
      KeyStoreHelper keyStoreHelper, KeyProvider legacyDatabaseKeyProvider) {
    return Preconditions.checkNotNull(module.provideKeyProvider(context, keyStoreHelper, legacyDatabaseKeyProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
