/*
 * Turns ProfileAuthenticationModule.provideRetrofit into a Factory<Retrofit>. Five providers
 * supply the OkHttp client, the Jackson converter factory, the ObjectMapper, the event subject and
 * the endpoint source; get() resolves each of them once per call and passes them, with the module,
 * to provideRetrofit. The module's debug flag, not anything held here, decides which API URL the
 * endpoints return. A null from the module becomes a NullPointerException with a fixed message.
 */
package com.evnevik.data.profileauthentication.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.util.ServerEndpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ProfileAuthenticationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<JacksonConverterFactory> converterFactoryProvider;

  /**
   * The module builds the application/vnd.api+json converter from this mapper, and Retrofit tries
   * that converter before the Jackson converter factory.
   */
  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<ProfileEventSubject> eventSubjectProvider;

  /**
   * Passed to the module as its util argument, which supplies the base URL string.
   */
  private final Provider<ServerEndpoints> serverEndpointsProvider;

  public ProvideRetrofitFactory(ProfileAuthenticationModule module, Provider<OkHttpClient> clientProvider, Provider<JacksonConverterFactory> converterFactoryProvider, Provider<ObjectMapper> mapperProvider, Provider<ProfileEventSubject> eventSubjectProvider, Provider<ServerEndpoints> serverEndpointsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.mapperProvider = mapperProvider;
    this.eventSubjectProvider = eventSubjectProvider;
    this.serverEndpointsProvider = serverEndpointsProvider;
  }

  @Override
  public Retrofit get() {
    // clientProvider is resolved on every call, so each get() can lead to a new OkHttpClient being
    // built unless that provider reuses one.
    return provideRetrofit(module, clientProvider, converterFactoryProvider, mapperProvider, eventSubjectProvider, serverEndpointsProvider);
  }

  public static Retrofit provideRetrofit(ProfileAuthenticationModule module, Provider<OkHttpClient> clientProvider, Provider<JacksonConverterFactory> converterFactoryProvider, Provider<ObjectMapper> mapperProvider, Provider<ProfileEventSubject> eventSubjectProvider, Provider<ServerEndpoints> serverEndpointsProvider) {
    return provideRetrofitWithModule(module, clientProvider.get(), converterFactoryProvider.get(), mapperProvider.get(), eventSubjectProvider.get(), serverEndpointsProvider.get());
  }

  public static ProvideRetrofitFactory create(ProfileAuthenticationModule module, Provider<OkHttpClient> clientProvider, Provider<JacksonConverterFactory> converterFactoryProvider, Provider<ObjectMapper> mapperProvider, Provider<ProfileEventSubject> eventSubjectProvider, Provider<ServerEndpoints> serverEndpointsProvider) {
    return new ProvideRetrofitFactory(module, clientProvider, converterFactoryProvider, mapperProvider, eventSubjectProvider, serverEndpointsProvider);
  }

  public static Retrofit provideRetrofitWithModule(ProfileAuthenticationModule module, OkHttpClient client, JacksonConverterFactory jsonConverter, ObjectMapper objectMapper, ProfileEventSubject eventSubject, ServerEndpoints serverEndpoints) {
    // Argument order follows the module method's parameters; serverEndpoints lands in the
    // parameter named util.
    return Preconditions.checkNotNull(module.provideRetrofit(client, jsonConverter, objectMapper, eventSubject, serverEndpoints), "Cannot return null from a non-@Nullable @Provides method");
  }
}
