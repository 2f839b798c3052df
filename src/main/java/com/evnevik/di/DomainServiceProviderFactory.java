/*
 * Dagger factory for Labeled with no dependencies. get() and provideInstance both route to
 * provideLabeled, which calls AppModule.provideDomainService, so each call yields a new
 * UuidGenerator.
 */
package com.evnevik.di;

import com.evnevik.domain.label.Labeled;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainServiceProviderFactory implements Factory<Labeled> {
  private final AppModule module;

  public DomainServiceProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Labeled get() {
    return provideInstance(module);
  }

  public static Labeled provideInstance(AppModule module) {
    return provideLabeled(module);
  }

  public static DomainServiceProviderFactory create(AppModule module) {
    return new DomainServiceProviderFactory(module);
  }

  /**
   * If the module method returns null, checkNotNull throws NullPointerException carrying this
   * message.
   */
  public static Labeled provideLabeled(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideDomainService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
