/*
 * Picks the KeyProvider to use via DataModule2.selectTokenDb. That is the module's own
 * ProfileKeyProvider if it was built with a secret, and otherwise the default from the wrapped
 * provider. The chain runs through get(), provide(), resolve() and checkedProvide().
 */
package com.evnevik.data.di;

import com.evnevik.data.security.KeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenDbProviderFactory implements Factory<KeyProvider> {
  private final DataModule2 module;

  private final Provider<KeyProvider> tokenDbProvider;

  public TokenDbProviderFactory(DataModule2 module, Provider<KeyProvider> tokenDbProvider) {
    this.module = module;
    this.tokenDbProvider = tokenDbProvider;
  }

  @Override
  public KeyProvider get() {
    return provide();
  }

  public KeyProvider provide() {
    return resolve(module, tokenDbProvider);
  }

  public static KeyProvider resolve(DataModule2 module, Provider<KeyProvider> provider) {
    // The default is fetched even when the module holds its own key provider, so its cost and any
    // exception occur either way.
    return checkedProvide(module, provider.get());
  }

  public static TokenDbProviderFactory create(DataModule2 module,
                                              Provider<KeyProvider> tokenDbProvider) {
    return new TokenDbProviderFactory(module, tokenDbProvider);
  }

  public static KeyProvider checkedProvide(DataModule2 module, KeyProvider defaultTokenDb) {
    return Preconditions.checkNotNull(module.selectTokenDb(defaultTokenDb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
