/*
 * Supplies the update feature's Retrofit by delegating to UpdateModule.provideRetrofit. A factory
 * instance keeps the module and five providers; each get() pulls a value from every provider and
 * passes them in. The static provideInstance does the same from arguments. proxyProvideRetrofit
 * takes values that are already resolved. Every path rejects a null result from the module through
 * Preconditions.checkNotNull with the same fixed message. create() builds the factory without
 * resolving any provider, so no dependency is touched until get() or provideInstance runs.
 */
package com.evnevik.data.update.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.util.ServerEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final UpdateModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JacksonConverterFactory> jacksonConverterFactoryProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  /**
   * Its value reaches provideRetrofit as the session store given to the error-handling call
   * adapter.
   */
  private final Provider<ProfileEventSubject> eventSubjectProvider;

  /**
   * Its value supplies the website URL that provideRetrofit parses into the base URL.
   */
  private final Provider<ServerEndpoints> serverConfigProvider;

  public RetrofitFactory(
      UpdateModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ProfileEventSubject> eventSubjectProvider,
      Provider<ServerEndpoints> serverConfigProvider) {  
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jacksonConverterFactoryProvider = jacksonConverterFactoryProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public Retrofit get() {  
    // Nothing is cached here, so each call asks the module again. The shown provideRetrofit builds
    // a new Retrofit every time.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            okHttpClientProvider.get(), jacksonConverterFactoryProvider.get(), objectMapperProvider.get(), eventSubjectProvider.get(), serverConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Retrofit provideInstance(
      UpdateModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ProfileEventSubject> eventSubjectProvider,
      Provider<ServerEndpoints> serverConfigProvider) {
    // All five providers are resolved in argument order before the module runs, so a provider that
    // throws stops the call before any Retrofit is built.
    return proxyProvideRetrofit(module, okHttpClientProvider.get(), jacksonConverterFactoryProvider.get(), objectMapperProvider.get(), eventSubjectProvider.get(), serverConfigProvider.get());
  }

  public static RetrofitFactory create(
      UpdateModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<JacksonConverterFactory> jacksonConverterFactoryProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<ProfileEventSubject> eventSubjectProvider,
      Provider<ServerEndpoints> serverConfigProvider) {  
    return new RetrofitFactory(module, okHttpClientProvider, jacksonConverterFactoryProvider, objectMapperProvider, eventSubjectProvider, serverConfigProvider);
  }

  /**
   * Proxies {@link UpdateModule#provideRetrofit(OkHttpClient, JacksonConverterFactory, ObjectMapper, ProfileEventSubject, ServerEndpoints)}.
   */
  public static Retrofit proxyProvideRetrofit(
      UpdateModule instance,
      OkHttpClient okHttpClient,
      JacksonConverterFactory jacksonConverterFactory,
      ObjectMapper objectMapper,
      ProfileEventSubject eventSubject,
      ServerEndpoints serverConfig) {
    // Shares the null check and message with get(), so direct callers get the same failure when
    // the module returns null.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(okHttpClient, jacksonConverterFactory, objectMapper, eventSubject, serverConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
