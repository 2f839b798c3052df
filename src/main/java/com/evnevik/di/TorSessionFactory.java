/*
 * Builds a ProfileComponentProvider from a TorClient and a ProfileComponentRegistry, each taken
 * from its own provider and passed to AppModule.provideProfileComponentProvider(). Requests run
 * get() → provide() → provideFromProviders() → provideChecked(), and the factory caches neither
 * the inputs nor the output.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.data.network.tor.TorClient;

public final class TorSessionFactory implements dagger.internal.Factory<ProfileComponentProvider> {
  private final AppModule module;

  private final Provider<TorClient> torClientProvider;

  /**
   * Yields the registry that the module combines with the TorClient. Whether it is shared with
   * other consumers is decided by this provider's binding, not by this factory.
   */
  private final Provider<ProfileComponentRegistry> registryProvider;

  public TorSessionFactory(AppModule module, Provider<TorClient> torClientProvider, Provider<ProfileComponentRegistry> registryProvider) {
    this.module = module;
    this.torClientProvider = torClientProvider;
    this.registryProvider = registryProvider;
  }

  @Override
  public ProfileComponentProvider get() {
    return provide();
  }

  public ProfileComponentProvider provide() {
    return provideFromProviders(module, torClientProvider, registryProvider);
  }

  public static ProfileComponentProvider provideFromProviders(AppModule module, Provider<TorClient> torClientProvider, Provider<ProfileComponentRegistry> registryProvider) {
    // The TorClient is resolved before the registry, so an exception from torClientProvider stops
    // the call before registryProvider is touched.
    return provideChecked(module, torClientProvider.get(), registryProvider.get());
  }

  public static TorSessionFactory create(AppModule module, Provider<TorClient> torClientProvider, Provider<ProfileComponentRegistry> registryProvider) {
    return new TorSessionFactory(module, torClientProvider, registryProvider);
  }

  public static ProfileComponentProvider provideChecked(AppModule module, TorClient torClient, ProfileComponentRegistry registry) {
    return dagger.internal.Preconditions.checkNotNull(module.provideProfileComponentProvider(torClient, registry), "Cannot return null from a non-@Nullable @Provides method");
  }
}
