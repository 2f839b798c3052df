/*
 * Dagger factory that produces MessageDisplay by calling AppModule.provideDeviceInfo with a
 * Context taken from the injected Provider on each get(). The static overloads let callers pass
 * either a Provider or an already resolved Context. Both paths end in the null check, which throws
 * NullPointerException with the given message if the module returns null.
 */
package com.evnevik.di;

import android.content.Context;

import com.evnevik.util.android.MessageDisplay;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextBoundProviderFactory implements Factory<MessageDisplay> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageDisplay get() {
    return provideMessageDisplay(module, contextProvider);
  }

  public static ContextBoundProviderFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ContextBoundProviderFactory(module, contextProvider);
  }

  public static MessageDisplay provideMessageDisplay(
      AppModule instance, Provider<Context> contextProvider) {
    return provideMessageDisplay(instance, contextProvider.get());
  }

  public static MessageDisplay provideMessageDisplay(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDeviceInfo(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
