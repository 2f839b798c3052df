/*
 * Supplies the default KeyProvider by passing a Context to DataModule2.createTokenDb, which
 * returns a PreferenceKeyProvider named by the module's device reference. The chain runs through
 * get(), provide(), resolve() and checkedProvide(). Each get() makes a new key provider, since
 * none is kept.
 */
package com.evnevik.data.di;

import android.content.Context;

import com.evnevik.data.security.KeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenDbFactory implements Factory<KeyProvider> {
  private final DataModule2 module;

  private final Provider<Context> contextProvider;

  public TokenDbFactory(DataModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyProvider get() {
    return provide();
  }

  public KeyProvider provide() {
    return resolve(module, contextProvider);
  }

  public static KeyProvider resolve(DataModule2 module, Provider<Context> provider) {
    // The Context is fetched on every call, before the module is reached.
    return checkedProvide(module, provider.get());
  }

  public static TokenDbFactory create(DataModule2 module, Provider<Context> contextProvider) {
    return new TokenDbFactory(module, contextProvider);
  }

  public static KeyProvider checkedProvide(DataModule2 module, Context context) {
    return Preconditions.checkNotNull(module.createTokenDb(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
