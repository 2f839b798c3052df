/*
 * Returns a LocaleProvider made by the module's provideUpdateRepository from the Context its
 * provider supplies. The call chain runs from get to the provider lookup to the module call, with
 * no caching between calls.
 */
package com.evnevik.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.domain.common.LocaleProvider;
import javax.inject.Provider;

public final class ProvideDomainContextFactory implements Factory<LocaleProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideDomainContextFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static LocaleProvider provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideDomainContext(module, contextProvider.get());
  }

  public static ProvideDomainContextFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideDomainContextFactory(module, contextProvider);
  }

  /**
   * Rejects a null LocaleProvider from the module with a NullPointerException carrying this
   * message.
   */
  public static LocaleProvider proxyProvideDomainContext(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideUpdateRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
