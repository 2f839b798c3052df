/*
 * Produces an ErrorMessageMapper by resolving a ResourceProvider from the held provider and
 * passing it to AppModule.provideErrorMessageMapper(). Requests move get() → provide() →
 * provideFromProvider() → provideChecked(). Nothing is stored between requests, so each one
 * repeats the lookup and the module call.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.util.android.ResourceProvider;

public final class ScreenControllerFactory implements dagger.internal.Factory<ErrorMessageMapper> {
  private final AppModule module;

  /**
   * Resolved only when an ErrorMessageMapper is requested, not when the factory is constructed.
   */
  private final Provider<ResourceProvider> resourceProviderProvider;

  public ScreenControllerFactory(AppModule module, Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ErrorMessageMapper get() {
    return provide();
  }

  public ErrorMessageMapper provide() {
    return provideFromProvider(module, resourceProviderProvider);
  }

  public static ErrorMessageMapper provideFromProvider(AppModule module, Provider<ResourceProvider> resourceProviderProvider) {
    return provideChecked(module, resourceProviderProvider.get());
  }

  public static ScreenControllerFactory create(AppModule module, Provider<ResourceProvider> resourceProviderProvider) {
    return new ScreenControllerFactory(module, resourceProviderProvider);
  }

  public static ErrorMessageMapper provideChecked(AppModule module, ResourceProvider resourceProvider) {
    // A null from provideErrorMessageMapper() becomes a NullPointerException with this message
    // instead of being returned.
    return dagger.internal.Preconditions.checkNotNull(module.provideErrorMessageMapper(resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
