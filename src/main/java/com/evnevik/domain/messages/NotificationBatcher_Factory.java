/*
 * Dagger factory for NotificationBatcher: create only stores the presenter provider, and get goes
 * through newInstance, which builds a new batcher on each call.
 */
package com.evnevik.domain.messages;

import com.evnevik.domain.notifications.presentation.NotificationPresenter;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class NotificationBatcher_Factory implements Factory<NotificationBatcher> {
  private final Provider<NotificationPresenter> senderProvider;

  public NotificationBatcher_Factory(Provider<NotificationPresenter> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public NotificationBatcher get() {
    return newInstance(senderProvider);
  }

  public static NotificationBatcher_Factory create(Provider<NotificationPresenter> senderProvider) {
    return new NotificationBatcher_Factory(senderProvider);
  }

  public static NotificationBatcher newInstance(Provider<NotificationPresenter> senderProvider) {
    // senderProvider.get() runs here at build time, not when create stores the provider.
    return new NotificationBatcher(senderProvider.get());
  }
}
