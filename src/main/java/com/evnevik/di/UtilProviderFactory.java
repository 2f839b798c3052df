/*
 * Dagger factory for ServerEndpoints. get() goes through provideInstance to
 * provideServerEndpoints, which calls AppModule.provideUtilWallet and rejects null, so every call
 * returns a new ServerEndpoints.
 */
package com.evnevik.di;

import com.evnevik.util.ServerEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilProviderFactory implements Factory<ServerEndpoints> {
  private final AppModule module;

  public UtilProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ServerEndpoints get() {
    return provideInstance(module);
  }

  /**
   * A separate static entry point that forwards unchanged to provideServerEndpoints.
   */
  public static ServerEndpoints provideInstance(AppModule module) {
    return provideServerEndpoints(module);
  }

  public static UtilProviderFactory create(AppModule module) {
    return new UtilProviderFactory(module);
  }

  public static ServerEndpoints provideServerEndpoints(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideUtilWallet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
