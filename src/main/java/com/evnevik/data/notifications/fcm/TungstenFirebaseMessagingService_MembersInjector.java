/*
 * Holds a provider of NotificationPresenter and exposes a static method that assigns a given
 * presenter to the messaging service's public localNotificationSender field. The service's
 * onCreate also fills that same field through the app component.
 */
package com.evnevik.data.notifications.fcm;

import com.evnevik.domain.notifications.presentation.NotificationPresenter;

import javax.inject.Provider;

public final class TungstenFirebaseMessagingService_MembersInjector {
  private final Provider<NotificationPresenter> localNotificationSenderProvider;

  public TungstenFirebaseMessagingService_MembersInjector(
      Provider<NotificationPresenter> localNotificationSenderProvider) {
    this.localNotificationSenderProvider = localNotificationSenderProvider;
  }

  public static void injectLocalNotificationSender(
      TungstenFirebaseMessagingService instance,
      NotificationPresenter localNotificationSender) {
    instance.localNotificationSender = localNotificationSender;
  }
}
