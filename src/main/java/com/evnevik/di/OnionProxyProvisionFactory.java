/*
 * Supplies an OnionProxyManagerFactory built by AppModule.provideTorFactory() from a Context taken
 * from the held provider. get(), provide(), provideFromProvider() and provideChecked() form a
 * straight delegation chain. The factory caches nothing, so every get() fetches the Context and
 * calls the module again.
 */
package com.evnevik.di;

import javax.inject.Provider;

import android.content.Context;

import com.evnevik.data.network.tor.OnionProxyManagerFactory;

public final class OnionProxyProvisionFactory implements dagger.internal.Factory<OnionProxyManagerFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public OnionProxyProvisionFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnionProxyManagerFactory get() {
    return provide();
  }

  public OnionProxyManagerFactory provide() {
    return provideFromProvider(module, contextProvider);
  }

  public static OnionProxyManagerFactory provideFromProvider(AppModule module, Provider<Context> contextProvider) {
    return provideChecked(module, contextProvider.get());
  }

  public static OnionProxyProvisionFactory create(AppModule module, Provider<Context> contextProvider) {
    return new OnionProxyProvisionFactory(module, contextProvider);
  }

  public static OnionProxyManagerFactory provideChecked(AppModule module, Context context) {
    // A null result from provideTorFactory() raises NullPointerException with this message instead
    // of being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideTorFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
