/*
 * Dagger factory that supplies PreSignedUrlApi by passing a Retrofit instance to
 * MessagingModule.createPreSignedUrlApi, which returns a Retrofit proxy for that interface. get()
 * resolves the Retrofit provider on every call and then delegates to the static provide. That
 * method's non-null check rejects a null module result.
 */
package com.evnevik.data.messaging.provider;

import com.evnevik.data.messaging.attachment.upload.PreSignedUrlApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class PreSignedUrlApiFactory implements Factory<PreSignedUrlApi> {
  private final MessagingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PreSignedUrlApiFactory(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PreSignedUrlApi get() {
    return provide(module, retrofitProvider);
  }

  public static PreSignedUrlApi provide(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    // Each call asks the module for a new proxy from the supplied Retrofit; this class caches
    // nothing.
    return provide(module, retrofitProvider.get());
  }

  public static PreSignedUrlApiFactory create(MessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PreSignedUrlApiFactory(module, retrofitProvider);
  }

  public static PreSignedUrlApi provide(MessagingModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createPreSignedUrlApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
