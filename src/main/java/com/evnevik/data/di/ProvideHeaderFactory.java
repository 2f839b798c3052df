/*
 * Yields the API URL string for the module's anonymous profile: get fetches ServerEndpoints from
 * its provider and calls DataModule3.resolveHeader.
 */
package com.evnevik.data.di;

import com.evnevik.util.ServerEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHeaderFactory implements Factory<String> {
  private final DataModule3 module;

  private final Provider<ServerEndpoints> headerSourceProvider;

  public ProvideHeaderFactory(DataModule3 module, Provider<ServerEndpoints> headerSourceProvider) {
    this.module = module;
    this.headerSourceProvider = headerSourceProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, headerSourceProvider);
  }

  public static String provideInstance(DataModule3 module,
      Provider<ServerEndpoints> headerSourceProvider) {
    return provideHeader(module, headerSourceProvider.get());
  }

  public static ProvideHeaderFactory create(DataModule3 module,
      Provider<ServerEndpoints> headerSourceProvider) {
    return new ProvideHeaderFactory(module, headerSourceProvider);
  }

  /**
   * A null from resolveHeader surfaces here as a NullPointerException with the message shown, so
   * callers never receive a null String.
   */
  public static String provideHeader(DataModule3 instance, ServerEndpoints headerSource) {
    return Preconditions.checkNotNull(instance.resolveHeader(headerSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
