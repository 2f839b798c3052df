package com.evnevik.data.di;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds an OkHttpClient through DataModule3.provideHttpClient from a File, a logging interceptor
 * and an Interceptor value, each taken from its own provider. No client is kept here, so every get() asks
 * the module again.
 */
public final class OkHttpClientFactory2 implements Factory<OkHttpClient> {
  private final DataModule3 module;

  private final Provider<File> fileProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<Interceptor> cacheProvider;

  public OkHttpClientFactory2(DataModule3 module, Provider<File> fileProvider,
                              Provider<HttpLoggingInterceptor> loggingProvider,
                              Provider<Interceptor> cacheProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.loggingProvider = loggingProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide();
  }

  public OkHttpClient provide() {
    return resolve(module, fileProvider, loggingProvider, cacheProvider);
  }

  public static OkHttpClient resolve(DataModule3 module, Provider<File> fileProvider,
                                     Provider<HttpLoggingInterceptor> loggingProvider,
                                     Provider<Interceptor> cacheProvider) {
    // Providers are queried left to right: file, logging interceptor, then Interceptor. An exception in
    // one skips the rest.
    return checkedProvide(module, fileProvider.get(), loggingProvider.get(), cacheProvider.get());
  }

  public static OkHttpClientFactory2 create(DataModule3 module, Provider<File> fileProvider,
                                            Provider<HttpLoggingInterceptor> loggingProvider,
                                            Provider<Interceptor> cacheProvider) {
    return new OkHttpClientFactory2(module, fileProvider, loggingProvider, cacheProvider);
  }

  public static OkHttpClient checkedProvide(DataModule3 module, File file,
                                            HttpLoggingInterceptor logging, Interceptor config) {
    // A null client throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideBaseHttpClient(file, logging, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
