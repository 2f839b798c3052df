/*
 * Dagger factory for SecurityKeyCallbackManager with no dependencies. get() and provideInstance
 * both reach provideSecurityKeyCallbackManager, which calls AppModule.provideUtilJ, so every
 * request gets a new manager; a null from the module becomes a NullPointerException.
 */
package com.evnevik.di;

import com.evnevik.util.securitykey.SecurityKeyCallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilityProviderFactory implements Factory<SecurityKeyCallbackManager> {
  private final AppModule module;

  public UtilityProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SecurityKeyCallbackManager get() {
    return provideInstance(module);
  }

  public static SecurityKeyCallbackManager provideInstance(AppModule module) {
    return provideSecurityKeyCallbackManager(module);
  }

  public static UtilityProviderFactory create(AppModule module) {
    return new UtilityProviderFactory(module);
  }

  public static SecurityKeyCallbackManager provideSecurityKeyCallbackManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideUtilJ(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
