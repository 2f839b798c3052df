/*
 * Dagger factory that supplies the BatchMessageAckApi by handing a Retrofit instance to
 * MessagingModule.createBatchMessageAckApi, which creates a Retrofit proxy for that interface.
 * get() pulls Retrofit from its provider on each call. A null result fails the non-null check.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.ack.BatchMessageAckApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class BatchMessageAckApiFactory implements Factory<BatchMessageAckApi> {
  private final MessagingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public BatchMessageAckApiFactory(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BatchMessageAckApi get() {
    return provide(module, retrofitProvider);
  }

  public static BatchMessageAckApi provide(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each get() resolves retrofitProvider once; the provider decides whether that Retrofit
    // instance is shared.
    return provide(module, retrofitProvider.get());
  }

  public static BatchMessageAckApiFactory create(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new BatchMessageAckApiFactory(module, retrofitProvider);
  }

  public static BatchMessageAckApi provide(MessagingModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createBatchMessageAckApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
