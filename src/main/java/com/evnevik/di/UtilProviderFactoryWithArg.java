/*
 * Dagger factory for HandleValidator. On each get() it resolves a ResourceProvider from its
 * Provider and passes it to AppModule.provideHandleValidator, which wraps it in a new
 * HandleValidator. The instance overload accepts an already resolved ResourceProvider, and a null
 * result there becomes a NullPointerException with the stated message.
 */
package com.evnevik.di;

import com.evnevik.util.HandleValidator;
import com.evnevik.util.android.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilProviderFactoryWithArg implements Factory<HandleValidator> {
  private final AppModule module;

  /**
   * Nothing is resolved from this Provider until get() or the Provider overload runs.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public UtilProviderFactoryWithArg(
      AppModule module, Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public HandleValidator get() {
    return provideHandleValidator(module, resourceProvider);
  }

  public static UtilProviderFactoryWithArg create(
      AppModule module, Provider<ResourceProvider> resourceProvider) {
    return new UtilProviderFactoryWithArg(module, resourceProvider);
  }

  public static HandleValidator provideHandleValidator(
      AppModule instance, Provider<ResourceProvider> resourceProvider) {
    return provideHandleValidator(instance, resourceProvider.get());
  }

  public static HandleValidator provideHandleValidator(
      AppModule instance, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(instance.provideHandleValidator(resourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
