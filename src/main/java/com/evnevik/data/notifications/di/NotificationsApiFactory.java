/*
 * Dagger-style factory for NotificationsApi. get() and the static provideInstance take one
 * Retrofit from the provider and pass it to NotificationsModule. A new API proxy is built on every
 * call.
 */
package com.evnevik.data.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.data.notifications.NotificationsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationsApiFactory implements Factory<NotificationsApi> {
  private final NotificationsModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationsApiFactory(NotificationsModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    return provideInstance(module, retrofitProvider);
  }

  public static NotificationsApi provideInstance(NotificationsModule module,
      Provider<Retrofit> retrofitProvider) {
    return proxyProvideApi(module, retrofitProvider.get());
  }

  public static NotificationsApiFactory create(NotificationsModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NotificationsApiFactory(module, retrofitProvider);
  }

  /**
   * Fails with NullPointerException if the module ever returns null, instead of handing null to an
   * injection site.
   */
  public static NotificationsApi proxyProvideApi(NotificationsModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideNotificationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
