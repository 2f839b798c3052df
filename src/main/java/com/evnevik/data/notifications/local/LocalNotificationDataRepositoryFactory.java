/*
 * Dagger-style factory that builds LocalNotificationDataRepository from an injected Context
 * provider. get() and create() both route through the static methods.
 */
package com.evnevik.data.notifications.local;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class LocalNotificationDataRepositoryFactory implements Factory<LocalNotificationDataRepository> {
  private final Provider<Context> contextProvider;

  public LocalNotificationDataRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalNotificationDataRepository get() {
    return provideInstance(contextProvider);
  }

  /**
   * Constructs a fresh repository on every call from whatever Context the provider returns. No
   * instance is kept.
   */
  public static LocalNotificationDataRepository provideInstance(Provider<Context> contextProvider) {
    return new LocalNotificationDataRepository(contextProvider.get());
  }

  public static LocalNotificationDataRepositoryFactory create(Provider<Context> contextProvider) {
    return new LocalNotificationDataRepositoryFactory(contextProvider);
  }
}
