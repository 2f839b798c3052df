/*
 * Supplies an ApiClient from DataModule.provideApiClient without any Provider dependencies. get()
 * forwards through provideInstance to provideNetworkClient.
 */
package com.evnevik.data.di;

import com.evnevik.data.network.interceptor.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkClientFactory implements Factory<ApiClient> {
  private final DataModule module;

  public NetworkClientFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ApiClient get() {
    return provideInstance(module);
  }

  public static ApiClient provideInstance(DataModule module) {
    return provideNetworkClient(module);
  }

  public static NetworkClientFactory create(DataModule module) {
    return new NetworkClientFactory(module);
  }

  public static ApiClient provideNetworkClient(DataModule instance) {
    // The module is called on every get(), and a null ApiClient throws NullPointerException with
    // this message rather than being returned.
    return Preconditions.checkNotNull(instance.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
