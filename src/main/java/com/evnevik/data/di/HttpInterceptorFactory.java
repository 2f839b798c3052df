/*
 * Supplies an OkHttp HttpLoggingInterceptor built by DataModule.provideHttpLoggingInterceptor from
 * a Logger resolved through the stored Provider. get() delegates to provideInstance, which
 * resolves the Logger and calls provideHttpInterceptor for the module call and null check.
 * HttpLoggerFactory produces a Logger of this same type.
 */
package com.evnevik.data.di;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Logger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final DataModule module;

  private final Provider<Logger> loggerProvider;

  public HttpInterceptorFactory(DataModule module, Provider<Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideInstance(module, loggerProvider);
  }

  public static HttpLoggingInterceptor provideInstance(DataModule module,
      Provider<Logger> loggerProvider) {
    // The Logger is requested and the module called on every get(), and this factory keeps no
    // interceptor.
    return provideHttpInterceptor(module, loggerProvider.get());
  }

  public static HttpInterceptorFactory create(DataModule module,
      Provider<Logger> loggerProvider) {
    return new HttpInterceptorFactory(module, loggerProvider);
  }

  public static HttpLoggingInterceptor provideHttpInterceptor(DataModule instance, Logger logger) {
    return Preconditions.checkNotNull(instance.provideHttpLoggingInterceptor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
