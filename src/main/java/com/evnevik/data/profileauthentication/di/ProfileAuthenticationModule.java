/*
 * Builds the network stack for profile authentication calls: an OkHttp client with a disk cache,
 * timeouts, a fixed chain of interceptors and a chosen socket factory, then a Retrofit instance on
 * that client, then the Retrofit API proxy, then the repository that wraps it. Each provide method
 * takes the previous one's product, so the client feeds Retrofit, Retrofit feeds the API and the
 * API feeds the repository. The debug flag is read only when choosing the base URL, and the socket
 * factory is set on every client provideOkHttpClient builds.
 */
package com.evnevik.data.profileauthentication.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import okhttp3.Interceptor;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.data.network.adapter.ErrorHandlingCallAdapterFactory;
import com.evnevik.data.network.converter.JsonConverterFactory;
import com.evnevik.data.network.interceptor.ApiClient;
import com.evnevik.data.network.api.interceptor.HeaderInterceptor;
import com.evnevik.data.network.model.interceptor.RetryInterceptor;
import com.evnevik.data.profileauthentication.ProfileAuthenticationApi;
import com.evnevik.data.profileauthentication.ProfileAuthenticationRepositoryImpl;
import com.evnevik.domain.device.DeviceIdProvider;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.repository.ProfileFactory;
import com.evnevik.util.ServerEndpoints;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class ProfileAuthenticationModule {

  private final boolean debug;
  private final SocketFactory socketFactory;

  @Deprecated
  public ProfileAuthenticationModule(boolean debug) {
    // Falls back to the JVM-wide default socket factory, which is also what OkHttp uses when no
    // factory is set.
    this(SocketFactory.getDefault(), debug);
  }

  public ProfileAuthenticationModule(SocketFactory socketFactory, boolean debug) {
    this.socketFactory = socketFactory;
    this.debug = debug;
  }

  /**
   * Each call builds a new client and a new Cache over cacheDir, so a caller that wants one shared
   * client must keep the result; OkHttp runs application interceptors in the order added, so
   * requests pass HeaderInterceptor, then RetryInterceptor, then apiClient, and responses come
   * back in reverse.
   */
  public OkHttpClient provideOkHttpClient(
      File cacheDir,
      HttpLoggingInterceptor errorInterceptor,
      Interceptor cacheConfig,
      ApiClient apiClient
  ) {
    // 10 MB response cache
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
        .cache(new Cache(cacheDir, 10485760L))
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor())
        .addInterceptor(new RetryInterceptor())
        .addInterceptor(apiClient);

    // Every socket the built client opens comes from this factory.
    httpClientBuilder.socketFactory(socketFactory);
    return httpClientBuilder.build();
  }

  public Retrofit provideRetrofit(OkHttpClient client, JacksonConverterFactory jsonConverter,
      ObjectMapper objectMapper, ProfileEventSubject eventSubject, ServerEndpoints util) {
    // HttpUrl.parse returns null for a string it cannot read as an http or https URL, and
    // Retrofit's baseUrl then throws, so a bad endpoint fails while Retrofit is built; Retrofit
    // also rejects a base URL whose path does not end in '/'.
    HttpUrl API_URL = HttpUrl.parse(util.getApiUrl(debug));
    Retrofit.Builder builder = new Retrofit.Builder();
    JsonConverterFactory jsonApi
        = new JsonConverterFactory(objectMapper, MediaType.parse("application/vnd.api+json"));

    ErrorHandlingCallAdapterFactory errorHandlingFactory
        = new ErrorHandlingCallAdapterFactory(eventSubject, UnauthorizedListener.EMPTY);
    // Retrofit consults converter factories in the order added, so the application/vnd.api+json
    // factory gets each body type before the plain Jackson factory does.
    return builder
        .baseUrl(API_URL)
        .client(client)
        .addCallAdapterFactory(errorHandlingFactory)
        .addConverterFactory(jsonApi)
        .addConverterFactory(jsonConverter)
        .build();
  }

  /**
   * Retrofit returns a proxy that turns each annotated method of ProfileAuthenticationApi into an
   * HTTP call through this Retrofit's client, call adapter and converters.
   */
  public ProfileAuthenticationApi provideProfileAuthenticationApi(Retrofit retrofit) {
    return retrofit.create(ProfileAuthenticationApi.class);
  }

  public ProfileFactory provideProfileAuthenticationRepository(ProfileAuthenticationApi api,
                                                       Labeled labeled,
                                                       DeviceIdProvider deviceIdProvider) {
    return new ProfileAuthenticationRepositoryImpl(api, labeled, deviceIdProvider);
  }
}
