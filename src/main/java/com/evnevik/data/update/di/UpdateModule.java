/*
 * Builds the update feature's objects in order. A Retrofit is built from a base URL, an HTTP
 * client and converters; the UpdateApi is created from it; and the repository wraps that API
 * together with the key-value store. The factories in this package call these methods, and each
 * call builds a new object.
 */
package com.evnevik.data.update.di;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.evnevik.data.network.model.UnauthorizedListener;
import com.evnevik.data.network.adapter.ErrorHandlingCallAdapterFactory;
import com.evnevik.data.network.converter.JsonConverterFactory;
import com.evnevik.data.update.UpdateApi;
import com.evnevik.data.update.UpdateRepositoryImpl;
import com.evnevik.domain.events.ProfileEventSubject;
import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.util.ServerEndpoints;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class UpdateModule {
  UpdateRepository provideUpdateRepository(UpdateApi updateApi,
      KeyValueStorage preferencesStore) {
    return new UpdateRepositoryImpl(updateApi, preferencesStore);
  }

  UpdateApi provideUpdateApi(Retrofit retrofit) {
    return retrofit.create(UpdateApi.class);
  }

  Retrofit provideRetrofit(OkHttpClient okHttpClient,
      JacksonConverterFactory jacksonConverterFactory, ObjectMapper objectMapper,
      ProfileEventSubject sessionStore,
      ServerEndpoints serverConfig) {
    // HttpUrl.parse returns null for a malformed URL, and Retrofit.Builder.baseUrl rejects null. A
    // bad website URL therefore fails here, when Retrofit is built, not on the first request.
    HttpUrl url = HttpUrl.parse(serverConfig.getWebsiteUrl());

    // Retrofit asks converter factories in the order they were added and uses the first one that
    // accepts a type. The converter for the application/vnd.api+json media type therefore gets the
    // first chance, and the plain Jackson factory handles whatever it declines. Every call also
    // goes through the error-handling adapter built with the session store and
    // UnauthorizedListener.EMPTY.
    return new Retrofit.Builder()
        .baseUrl(url)
        .client(okHttpClient)
        .addCallAdapterFactory(new ErrorHandlingCallAdapterFactory(sessionStore,
            UnauthorizedListener.EMPTY))
        .addConverterFactory(new JsonConverterFactory(objectMapper,
            MediaType.parse("application/vnd.api+json")))
        .addConverterFactory(jacksonConverterFactory)
        .build();
  }
}
