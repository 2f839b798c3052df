/*
 * Dagger factory exposing TorClient. On each get() it obtains a TorClientImpl from the injected
 * Provider and passes it through AppModule.bindTorClient, which returns it as is. The factory
 * caches nothing, so callers share one TorClientImpl only if that Provider returns the same
 * object.
 */
package com.evnevik.di;

import com.evnevik.data.network.tor.TorClient;
import com.evnevik.data.network.tor.TorClientImpl;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TorClientProviderFactory implements Factory<TorClient> {
  private final AppModule module;

  private final Provider<TorClientImpl> torClientImplProvider;

  public TorClientProviderFactory(
      AppModule module, Provider<TorClientImpl> torClientImplProvider) {
    this.module = module;
    this.torClientImplProvider = torClientImplProvider;
  }

  @Override
  public TorClient get() {
    return provideTorClient(module, torClientImplProvider);
  }

  public static TorClientProviderFactory create(
      AppModule module, Provider<TorClientImpl> torClientImplProvider) {
    return new TorClientProviderFactory(module, torClientImplProvider);
  }

  public static TorClient provideTorClient(
      AppModule instance, Provider<TorClientImpl> torClientImplProvider) {
    return provideTorClient(instance, torClientImplProvider.get());
  }

  /**
   * A null result from bindTorClient becomes a NullPointerException carrying this message.
   */
  public static TorClient provideTorClient(AppModule instance, TorClientImpl torClientImpl) {
    return Preconditions.checkNotNull(instance.bindTorClient(torClientImpl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
