/*
 * Dagger factory that supplies MessagesApi by giving a Retrofit instance to
 * MessagingModule.createMessagesApi, which returns retrofit.create for that interface. get()
 * fetches Retrofit from its provider on each call. The non-null check turns a null module result
 * into an exception.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.MessagesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class MessagesApiFactory implements Factory<MessagesApi> {
  private final MessagingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MessagesApiFactory(MessagingModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessagesApi get() {
    return provide(module, retrofitProvider);
  }

  public static MessagesApi provide(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    // The Retrofit instance used, and with it the API's base URL and HTTP client, is whatever the
    // provider supplies.
    return provide(module, retrofitProvider.get());
  }

  public static MessagesApiFactory create(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MessagesApiFactory(module, retrofitProvider);
  }

  public static MessagesApi provide(MessagingModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createMessagesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
