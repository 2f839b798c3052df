/*
 * Each get fetches a FileLogPathResolver from helperProvider, hands it to the module, and returns
 * whatever the module yields. No result is kept, so repeated calls repeat both steps. A null from
 * the module throws NullPointerException with the message below.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evnevik.util.logging.FileLogPathResolver;
import com.evnevik.util.logging.LogFilePathProvider;
import javax.inject.Provider;

/**
 * Exposes a FileLogPathResolver as LogFilePathProvider through the module's bindLogFilePathProvider.
 */
public final class ProvideUtilHelperFactory implements Factory<LogFilePathProvider> {
  private final AppModule module;

  private final Provider<FileLogPathResolver> helperProvider;

  public ProvideUtilHelperFactory(AppModule module, Provider<FileLogPathResolver> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public LogFilePathProvider get() {
    return provideInstance(module, helperProvider);
  }

  public static LogFilePathProvider provideInstance(AppModule module, Provider<FileLogPathResolver> helperProvider) {
    return proxyProvideUtilHelper(module, helperProvider.get());
  }

  /**
   * Static entry that stores the module and the provider without resolving anything.
   */
  public static ProvideUtilHelperFactory create(AppModule module, Provider<FileLogPathResolver> helperProvider) {
    return new ProvideUtilHelperFactory(module, helperProvider);
  }

  public static LogFilePathProvider proxyProvideUtilHelper(AppModule instance, FileLogPathResolver helper) {
    return Preconditions.checkNotNull(instance.bindLogFilePathProvider(helper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
