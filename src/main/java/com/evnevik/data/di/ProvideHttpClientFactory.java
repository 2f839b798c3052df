/*
 * Builds the authenticated OkHttpClient through DataModule3.provideHttpClient. get fetches a cache
 * directory, a logging interceptor, an Interceptor and an AuthInterceptor from four providers, in
 * that order, and passes them on. Each get builds a new client with its own Cache and
 * ConnectionPool, because buildHttpClient constructs fresh ones on each call.
 */
package com.evnevik.data.di;

import okhttp3.Interceptor;
import com.evnevik.data.network.interceptor.AuthInterceptor;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule3 module;

  private final Provider<File> fileProvider;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<Interceptor> connectionProvider;

  private final Provider<AuthInterceptor> interceptorProvider;

  public ProvideHttpClientFactory(DataModule3 module, Provider<File> fileProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<Interceptor> connectionProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.loggingProvider = loggingProvider;
    this.connectionProvider = connectionProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, fileProvider, loggingProvider, connectionProvider, interceptorProvider);
  }

  public static OkHttpClient provideInstance(DataModule3 module, Provider<File> fileProvider,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<Interceptor> connectionProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    // The providers are asked in argument order, so if one throws, the providers after it are not
    // asked.
    return provideHttpClient(module, fileProvider.get(), loggingProvider.get(), connectionProvider.get(), interceptorProvider.get());
  }

  public static ProvideHttpClientFactory create(DataModule3 module,
      Provider<File> fileProvider, Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<Interceptor> connectionProvider,
      Provider<AuthInterceptor> interceptorProvider) {
    return new ProvideHttpClientFactory(module, fileProvider, loggingProvider, connectionProvider, interceptorProvider);
  }

  /**
   * buildHttpClient adds the AuthInterceptor and then, when it is non-null, the logging
   * interceptor, so both end up on the client. With a null AuthInterceptor the result matches
   * provideBaseHttpClient: same 30 s read timeout, 60 s write timeout and pool of 5.
   */
  public static OkHttpClient provideHttpClient(DataModule3 instance, File file,
      HttpLoggingInterceptor loggingInterceptor, Interceptor cacheConfig,
      AuthInterceptor interceptor) {
    // Uses provideHttpClient, not the base or logging variant. The interceptor passed here is
    // installed on the client, while the logging interceptor and the Interceptor value are only passed
    // through.
    return Preconditions.checkNotNull(instance.provideHttpClient(file, loggingInterceptor, cacheConfig, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
