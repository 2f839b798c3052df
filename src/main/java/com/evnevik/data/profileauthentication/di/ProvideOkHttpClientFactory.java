/*
 * Adapts ProfileAuthenticationModule.provideOkHttpClient to a Factory so a dependency graph can
 * request an OkHttpClient. get() pulls one value from each of the four providers and hands them,
 * with the module, to the module method, then rejects a null result. The static methods run the
 * same steps without an instance, either from providers or from values already resolved.
 */
package com.evnevik.data.profileauthentication.di;

import okhttp3.Interceptor;
import com.evnevik.data.network.interceptor.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ProfileAuthenticationModule module;

  private final Provider<File> cacheDirProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Holds the provider passed in as cacheConfigProvider; its value becomes the module's
   * cacheConfig argument.
   */
  private final Provider<Interceptor> authInterceptorProvider;

  /**
   * Holds the ApiClient provider; its value becomes the last interceptor added to the client.
   */
  private final Provider<ApiClient> errorInterceptorProvider;

  public ProvideOkHttpClientFactory(ProfileAuthenticationModule module, Provider<File> cacheDirProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> cacheConfigProvider, Provider<ApiClient> errorInterceptorProvider) {
    this.module = module;
    this.cacheDirProvider = cacheDirProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = cacheConfigProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are asked again on every call and nothing is kept here, so each get() returns
    // a newly built client with its own cache.
    return provideOkHttpClient(module, cacheDirProvider, loggingInterceptorProvider, authInterceptorProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(ProfileAuthenticationModule module, Provider<File> cacheDirProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> cacheConfigProvider, Provider<ApiClient> errorInterceptorProvider) {
    return provideOkHttpClientWithModule(module, cacheDirProvider.get(), loggingInterceptorProvider.get(), cacheConfigProvider.get(), errorInterceptorProvider.get());
  }

  public static ProvideOkHttpClientFactory create(ProfileAuthenticationModule module, Provider<File> cacheDirProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Interceptor> cacheConfigProvider, Provider<ApiClient> errorInterceptorProvider) {
    return new ProvideOkHttpClientFactory(module, cacheDirProvider, loggingInterceptorProvider, cacheConfigProvider, errorInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClientWithModule(ProfileAuthenticationModule module, File cacheDir, HttpLoggingInterceptor errorInterceptor, Interceptor cacheConfig, ApiClient apiClient) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNull(module.provideOkHttpClient(cacheDir, errorInterceptor, cacheConfig, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
