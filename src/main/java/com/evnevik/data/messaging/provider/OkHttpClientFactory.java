/*
 * Dagger factory that supplies the OkHttpClient. It fetches a logging interceptor and the
 * WebSocketUrlInterceptor from their providers and hands both to
 * MessagingModule.createOkHttpClient. That method adds the interceptors in that order, sets the
 * timeouts and applies the module's socket factory. Each get() call asks the module to build a new
 * client, and a null result fails the non-null check.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.network.websocket.interceptor.WebSocketUrlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings("all")
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final MessagingModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  private final Provider<WebSocketUrlInterceptor> authInterceptorProvider;

  public OkHttpClientFactory(MessagingModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<WebSocketUrlInterceptor> authInterceptorProvider) {
    this.module = module;
    this.loggingProvider = loggingProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provide(module, loggingProvider, authInterceptorProvider);
  }

  public static OkHttpClient provide(MessagingModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<WebSocketUrlInterceptor> authInterceptorProvider) {
    // The logging interceptor is fetched before the auth interceptor, the same order
    // createOkHttpClient adds them.
    return provide(module, loggingProvider.get(), authInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(MessagingModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<WebSocketUrlInterceptor> authInterceptorProvider) {
    return new OkHttpClientFactory(module, loggingProvider, authInterceptorProvider);
  }

  public static OkHttpClient provide(MessagingModule module,
      HttpLoggingInterceptor logging, WebSocketUrlInterceptor authInterceptor) {
    return Preconditions.checkNotNull(module.createOkHttpClient(logging, authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
