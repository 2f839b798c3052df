/*
 * Dagger factory for NotificationHandler: create stores the presenter and account providers, and
 * each get call goes through newInstance, which resolves both and builds a new handler.
 */
package com.evnevik.domain.messages;

import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.domain.profile.model3.ProfileMetaData;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NotificationHandler_Factory implements Factory<NotificationHandler> {
  private final Provider<NotificationPresenter> senderProvider;

  private final Provider<ProfileMetaData> accountProvider;

  public NotificationHandler_Factory(
      Provider<NotificationPresenter> senderProvider, Provider<ProfileMetaData> accountProvider) {

    this.senderProvider = senderProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public NotificationHandler get() {
    return newInstance(senderProvider, accountProvider);
  }

  public static NotificationHandler_Factory create(
      Provider<NotificationPresenter> senderProvider, Provider<ProfileMetaData> accountProvider) {
    return new NotificationHandler_Factory(senderProvider, accountProvider);
  }

  public static NotificationHandler newInstance(
      Provider<NotificationPresenter> senderProvider, Provider<ProfileMetaData> accountProvider) {
    // Both providers are resolved on every call, so the account passed in is whatever
    // accountProvider returns at that moment, not a value held from when the factory was made.
    return new NotificationHandler(senderProvider.get(), accountProvider.get());
  }
}
