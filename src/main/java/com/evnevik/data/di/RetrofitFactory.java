/*
 * Builds a Retrofit instance by handing six inputs to DataModule3.provideRetrofit: an
 * OkHttpClient, a JacksonConverterFactory, an ObjectMapper, a ProfileEventSubject, an
 * UnauthorizedListener and a base-URL String. Each input has its own provider. get() runs
 * provide(), resolve() and checkedProvide() in turn, fetching all six values fresh on every call.
 * No Retrofit is kept here, so two get() calls each ask the module for a Retrofit.
 */
package com.evnevik.data.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.domain.events.ProfileEventSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final DataModule3 module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<JacksonConverterFactory> jacksonConverterProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<ProfileEventSubject> eventSubjectProvider;

  private final Provider<UnauthorizedListener> unauthorizedListenerProvider;

  /**
   * This is typed only as Provider<String>, so whatever plain-String binding the caller wires in
   * becomes the base URL argument.
   */
  private final Provider<String> baseUrlProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get().
   */
  public RetrofitFactory(DataModule3 module, Provider<OkHttpClient> okHttpClientProvider,
                         Provider<JacksonConverterFactory> jacksonConverterProvider,
                         Provider<ObjectMapper> objectMapperProvider,
                         Provider<ProfileEventSubject> eventSubjectProvider,
                         Provider<UnauthorizedListener> unauthorizedListenerProvider,
                         Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jacksonConverterProvider = jacksonConverterProvider;
    this.objectMapperProvider = objectMapperProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.unauthorizedListenerProvider = unauthorizedListenerProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provide();
  }

  public Retrofit provide() {
    // Forwards all six stored providers in declaration order. resolve does the fetching, so static
    // callers can share it.
    return resolve(module, okHttpClientProvider, jacksonConverterProvider, objectMapperProvider, eventSubjectProvider, unauthorizedListenerProvider, baseUrlProvider);
  }

  public static Retrofit resolve(DataModule3 module,
                                 Provider<OkHttpClient> okHttpClientProvider,
                                 Provider<JacksonConverterFactory> jacksonConverterProvider,
                                 Provider<ObjectMapper> objectMapperProvider,
                                 Provider<ProfileEventSubject> eventSubjectProvider,
                                 Provider<UnauthorizedListener> unauthorizedListenerProvider,
                                 Provider<String> baseUrlProvider) {
    // The providers are queried left to right, client first and base URL last. An exception in one
    // leaves the later ones unasked, and null values reach provideRetrofit unchecked.
    return checkedProvide(module, okHttpClientProvider.get(), jacksonConverterProvider.get(), objectMapperProvider.get(), eventSubjectProvider.get(), unauthorizedListenerProvider.get(), baseUrlProvider.get());
  }

  public static RetrofitFactory create(DataModule3 module,
                                       Provider<OkHttpClient> okHttpClientProvider,
                                       Provider<JacksonConverterFactory> jacksonConverterProvider,
                                       Provider<ObjectMapper> objectMapperProvider,
                                       Provider<ProfileEventSubject> eventSubjectProvider,
                                       Provider<UnauthorizedListener> unauthorizedListenerProvider,
                                       Provider<String> baseUrlProvider) {
    // Equivalent to the constructor; it only forwards the seven arguments.
    return new RetrofitFactory(module, okHttpClientProvider, jacksonConverterProvider, objectMapperProvider, eventSubjectProvider, unauthorizedListenerProvider, baseUrlProvider);
  }

  public static Retrofit checkedProvide(DataModule3 module, OkHttpClient okHttpClient,
                                        JacksonConverterFactory jacksonConverter,
                                        ObjectMapper objectMapper,
                                        ProfileEventSubject eventSubject,
                                        UnauthorizedListener unauthorizedListener, String baseUrl) {
    // Only the built Retrofit is null-checked; a null result throws NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideRetrofit(okHttpClient, jacksonConverter, objectMapper, eventSubject, unauthorizedListener, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
