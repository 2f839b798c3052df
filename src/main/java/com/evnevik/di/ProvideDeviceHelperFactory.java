/*
 * Builds an AvatarLoader through the module's provideHardwareRepository, using the Context its
 * provider yields. The factory holds no result, so each get repeats both the Context lookup and
 * the module call. A null return becomes a NullPointerException.
 */
package com.evnevik.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.util.android.avatar.AvatarLoader;
import javax.inject.Provider;

public final class ProvideDeviceHelperFactory implements Factory<AvatarLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideDeviceHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvatarLoader get() {
    return provideInstance(module, contextProvider);
  }

  public static AvatarLoader provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideDeviceHelper(module, contextProvider.get());
  }

  /**
   * Creates the factory without touching the provider.
   */
  public static ProvideDeviceHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideDeviceHelperFactory(module, contextProvider);
  }

  public static AvatarLoader proxyProvideDeviceHelper(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideHardwareRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
