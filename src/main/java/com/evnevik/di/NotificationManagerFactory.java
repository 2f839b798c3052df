/*
 * Produces the Identifiable binding by getting an FcmTokenProvider from the held provider and
 * handing it to AppModule.bindFcmService(). The result passes through provideChecked(), the one
 * null check shared by get(), provide() and the static provideFromProvider() path. create() is the
 * static alternative to the constructor.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.data.notifications.Identifiable;
import com.evnevik.data.notifications.fcm.FcmTokenProvider;

public final class NotificationManagerFactory implements dagger.internal.Factory<Identifiable> {
  private final AppModule module;

  private final Provider<FcmTokenProvider> fcmTokenSourceProvider;

  public NotificationManagerFactory(AppModule module, Provider<FcmTokenProvider> fcmTokenSourceProvider) {
    this.module = module;
    this.fcmTokenSourceProvider = fcmTokenSourceProvider;
  }

  @Override
  public Identifiable get() {
    return provide();
  }

  public Identifiable provide() {
    return provideFromProvider(module, fcmTokenSourceProvider);
  }

  public static Identifiable provideFromProvider(AppModule module, Provider<FcmTokenProvider> fcmTokenSourceProvider) {
    // fcmTokenSourceProvider.get() runs on every request before bindFcmService(), so the factory
    // itself keeps no FcmTokenProvider and repeated get() calls repeat both steps.
    return provideChecked(module, fcmTokenSourceProvider.get());
  }

  public static NotificationManagerFactory create(AppModule module, Provider<FcmTokenProvider> fcmTokenSourceProvider) {
    return new NotificationManagerFactory(module, fcmTokenSourceProvider);
  }

  public static Identifiable provideChecked(AppModule module, FcmTokenProvider fcmTokenProvider) {
    return dagger.internal.Preconditions.checkNotNull(module.bindFcmService(fcmTokenProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
