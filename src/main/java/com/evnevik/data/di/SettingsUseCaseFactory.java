/*
 * Supplies a ConnectivityMonitor by passing a NetworkStatusProvider, resolved from the stored
 * Provider, to DataModule.bindConnectivityMonitor. get() delegates to provideInstance, which
 * resolves the status provider and calls bindSettingsUseCase. That static method makes the module
 * call and null check, and can be called directly with a NetworkStatusProvider already in hand.
 */
package com.evnevik.data.di;

import com.evnevik.data.connectivity.NetworkStatusProvider;
import com.evnevik.domain.connectivity.ConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsUseCaseFactory implements Factory<ConnectivityMonitor> {
  private final DataModule module;

  /**
   * Kept for the life of the factory and queried once per get(), not at construction.
   */
  private final Provider<NetworkStatusProvider> networkStatusProviderProvider;

  public SettingsUseCaseFactory(DataModule module,
      Provider<NetworkStatusProvider> networkStatusProviderProvider) {
    this.module = module;
    this.networkStatusProviderProvider = networkStatusProviderProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    return provideInstance(module, networkStatusProviderProvider);
  }

  /**
   * The status provider is resolved on each call, so any sharing between callers comes from how
   * networkStatusProviderProvider is built.
   */
  public static ConnectivityMonitor provideInstance(DataModule module,
      Provider<NetworkStatusProvider> networkStatusProviderProvider) {
    return bindSettingsUseCase(module, networkStatusProviderProvider.get());
  }

  public static SettingsUseCaseFactory create(DataModule module,
      Provider<NetworkStatusProvider> networkStatusProviderProvider) {
    return new SettingsUseCaseFactory(module, networkStatusProviderProvider);
  }

  public static ConnectivityMonitor bindSettingsUseCase(DataModule instance,
      NetworkStatusProvider settingsModel) {
    // A null ConnectivityMonitor from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.bindConnectivityMonitor(settingsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
