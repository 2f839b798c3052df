package com.evnevik.data.di;

import com.evnevik.data.connectivity.NetworkStatusProvider;
import com.evnevik.domain.connectivity.ConnectivityMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a NetworkStatusProvider as the ConnectivityMonitor type through
 * DataModule.bindConnectivityMonitor.
 */
public final class SettingsUseCaseFactory implements Factory<ConnectivityMonitor> {
  private final DataModule module;

  private final Provider<NetworkStatusProvider> storeProvider;

  public SettingsUseCaseFactory(DataModule module,
      Provider<NetworkStatusProvider> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public ConnectivityMonitor get() {
    return provideInstance(module, storeProvider);
  }

  /**
   * The status provider is resolved on each call, so any sharing between callers comes from how
   * storeProvider is built.
   */
  public static ConnectivityMonitor provideInstance(DataModule module,
      Provider<NetworkStatusProvider> storeProvider) {
    return bindSettingsUseCase(module, storeProvider.get());
  }

  public static SettingsUseCaseFactory create(DataModule module,
      Provider<NetworkStatusProvider> storeProvider) {
    return new SettingsUseCaseFactory(module, storeProvider);
  }

  public static ConnectivityMonitor bindSettingsUseCase(DataModule instance,
      NetworkStatusProvider settingsModel) {
    // A null monitor throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.bindConnectivityMonitor(settingsModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
