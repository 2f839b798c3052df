/*
 * Supplies an HttpLoggingInterceptor.Logger from DataModule.provideLogger and takes no
 * dependencies. get() runs provideInstance and then provideHttpLogger.
 */
package com.evnevik.data.di;

import okhttp3.logging.HttpLoggingInterceptor.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpLoggerFactory implements Factory<Logger> {
  private final DataModule module;

  public HttpLoggerFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Logger get() {
    return provideInstance(module);
  }

  public static Logger provideInstance(DataModule module) {
    return provideHttpLogger(module);
  }

  public static HttpLoggerFactory create(DataModule module) {
    return new HttpLoggerFactory(module);
  }

  public static Logger provideHttpLogger(DataModule instance) {
    // Each call reaches the module again, and a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
