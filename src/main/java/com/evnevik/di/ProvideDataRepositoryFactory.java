/*
 * Supplies a KeyStoreHelper directly from the module's provideMetadataFactory, which takes no
 * inputs. Every get calls that method again, and a null result throws NullPointerException.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.data.security.KeyStoreHelper;

public final class ProvideDataRepositoryFactory implements Factory<KeyStoreHelper> {
  private final AppModule module;

  public ProvideDataRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public KeyStoreHelper get() {
    return provideInstance(module);
  }

  /**
   * With no dependencies to resolve, this is only a pass-through to the proxy method.
   */
  public static KeyStoreHelper provideInstance(AppModule module) {
    return proxyProvideDataRepository(module);
  }

  public static ProvideDataRepositoryFactory create(AppModule module) {
    return new ProvideDataRepositoryFactory(module);
  }

  public static KeyStoreHelper proxyProvideDataRepository(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideMetadataFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
