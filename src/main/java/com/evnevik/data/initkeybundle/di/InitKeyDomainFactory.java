/*
 * Dagger-style factory for the domain InitKeyBundleRepository that resolves the data-layer
 * repository from its provider on each get() and passes it through
 * InitKeyBundleModule.provideDomainInitKey. Nothing is cached, so instance lifetime follows the
 * provider.
 */
package com.evnevik.data.initkeybundle.di;

import com.evnevik.domain.keybundle.InitKeyBundleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InitKeyDomainFactory implements Factory<InitKeyBundleRepository> {
  private final InitKeyBundleModule module;

  private final Provider<com.evnevik.data.initkeybundle.InitKeyBundleRepository> domainProvider;

  public InitKeyDomainFactory(
      InitKeyBundleModule module,
      Provider<com.evnevik.data.initkeybundle.InitKeyBundleRepository> domainProvider) {
    this.module = module;
    this.domainProvider = domainProvider;
  }

  @Override
  public InitKeyBundleRepository get() {
    return provideInstance(module, domainProvider);
  }

  public static InitKeyBundleRepository provideInstance(InitKeyBundleModule module,
      Provider<com.evnevik.data.initkeybundle.InitKeyBundleRepository> domainProvider) {
    return proxyProvideDomain(module, domainProvider.get());
  }

  public static InitKeyDomainFactory create(InitKeyBundleModule module,
      Provider<com.evnevik.data.initkeybundle.InitKeyBundleRepository> domainProvider) {
    return new InitKeyDomainFactory(module, domainProvider);
  }

  /**
   * If the module method returns null, checkNotNull throws with the given message instead of
   * handing null to callers.
   */
  public static InitKeyBundleRepository proxyProvideDomain(InitKeyBundleModule instance,
      com.evnevik.data.initkeybundle.InitKeyBundleRepository uploadRepository) {
    return Preconditions.checkNotNull(instance.provideDomainInitKey(uploadRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
