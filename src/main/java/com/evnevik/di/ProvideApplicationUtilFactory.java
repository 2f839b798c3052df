/*
 * Produces an ActivityHook by passing the Application from its provider to the module's
 * provideActivityHook, and turns a null result into a NullPointerException. Nothing is cached
 * here, so every get calls provideActivityHook again.
 */
package com.evnevik.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.util.android.ActivityHook;
import javax.inject.Provider;

public final class ProvideApplicationUtilFactory implements Factory<ActivityHook> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public ProvideApplicationUtilFactory(AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActivityHook get() {
    return provideInstance(module, applicationProvider);
  }

  /**
   * applicationProvider.get runs on every call, before the module method.
   */
  public static ActivityHook provideInstance(AppModule module, Provider<Application> applicationProvider) {
    return proxyProvideApplicationUtil(module, applicationProvider.get());
  }

  public static ProvideApplicationUtilFactory create(AppModule module, Provider<Application> applicationProvider) {
    return new ProvideApplicationUtilFactory(module, applicationProvider);
  }

  public static ActivityHook proxyProvideApplicationUtil(AppModule instance, Application application) {
    return Preconditions.checkNotNull(instance.provideActivityHook(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
