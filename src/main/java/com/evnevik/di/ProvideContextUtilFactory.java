/*
 * Yields an InstallSourceChecker from the module's provideNotificationsSource, given the Context
 * its provider returns. Every get resolves the Context anew and calls the module again. A null
 * from the module throws NullPointerException with the message below.
 */
package com.evnevik.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.util.android.InstallSourceChecker;
import javax.inject.Provider;

public final class ProvideContextUtilFactory implements Factory<InstallSourceChecker> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideContextUtilFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InstallSourceChecker get() {
    return provideInstance(module, contextProvider);
  }

  public static InstallSourceChecker provideInstance(AppModule module, Provider<Context> contextProvider) {
    return proxyProvideContextUtil(module, contextProvider.get());
  }

  /**
   * Only stores its arguments; no Context is resolved until get is called.
   */
  public static ProvideContextUtilFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideContextUtilFactory(module, contextProvider);
  }

  public static InstallSourceChecker proxyProvideContextUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNotificationsSource(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
