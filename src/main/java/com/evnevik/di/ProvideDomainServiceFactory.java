/*
 * Creates a MessageTimeValidator by passing an UpdateClock from its provider to the module's
 * provideMessageTimeValidator. Each get fetches the clock and calls the module again. Whether
 * successive validators share one clock depends on the UpdateClock provider.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.validation.MessageTimeValidator;
import javax.inject.Provider;

public final class ProvideDomainServiceFactory implements Factory<MessageTimeValidator> {
  private final AppModule module;

  private final Provider<UpdateClock> updateClockProvider;

  public ProvideDomainServiceFactory(AppModule module, Provider<UpdateClock> updateClockProvider) {
    this.module = module;
    this.updateClockProvider = updateClockProvider;
  }

  @Override
  public MessageTimeValidator get() {
    return provideInstance(module, updateClockProvider);
  }

  public static MessageTimeValidator provideInstance(AppModule module, Provider<UpdateClock> updateClockProvider) {
    return proxyProvideDomainService(module, updateClockProvider.get());
  }

  public static ProvideDomainServiceFactory create(AppModule module, Provider<UpdateClock> updateClockProvider) {
    return new ProvideDomainServiceFactory(module, updateClockProvider);
  }

  /**
   * A null validator from the module throws NullPointerException instead of reaching callers.
   */
  public static MessageTimeValidator proxyProvideDomainService(AppModule instance, UpdateClock updateClock) {
    return Preconditions.checkNotNull(instance.provideMessageTimeValidator(updateClock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
