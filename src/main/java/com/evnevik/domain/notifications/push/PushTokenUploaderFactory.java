package com.evnevik.domain.notifications.push;

import a.a.c_2;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.domain.notifications.NotificationsRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Builds a new PushTokenUploader on every get(). Each provider is resolved at that moment, not
 * when the factory is constructed.
 */
public final class PushTokenUploaderFactory implements c_2<PushTokenUploader> {
  private final a_2<NotificationsRepository> notificationsRepositoryProvider;
  private final a_2<MessageSession> messagingConnectionProvider;
  private final a_2<PushTokenProvider> tokenProviderProvider;
  private final a_2<ProfileMetaData> profileMetaDataProvider;
  private final a_2<SchedulerProvider> schedulerProviderProvider;

  public PushTokenUploaderFactory(
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<MessageSession> messagingConnectionProvider,
      a_2<PushTokenProvider> tokenProviderProvider,
      a_2<ProfileMetaData> profileMetaDataProvider,
      a_2<SchedulerProvider> schedulerProviderProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.messagingConnectionProvider = messagingConnectionProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.profileMetaDataProvider = profileMetaDataProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PushTokenUploader get() {
    // Each call yields a separate uploader with its own subscription field, so stop() on one never
    // disposes another's.
    return new PushTokenUploader(
        notificationsRepositoryProvider.get(),
        messagingConnectionProvider.get(),
        tokenProviderProvider.get(),
        profileMetaDataProvider.get(),
        schedulerProviderProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get().
   */
  public static PushTokenUploaderFactory create(
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<MessageSession> messagingConnectionProvider,
      a_2<PushTokenProvider> tokenProviderProvider,
      a_2<ProfileMetaData> profileMetaDataProvider,
      a_2<SchedulerProvider> schedulerProviderProvider) {
    return new PushTokenUploaderFactory(
        notificationsRepositoryProvider,
        messagingConnectionProvider,
        tokenProviderProvider,
        profileMetaDataProvider,
        schedulerProviderProvider);
  }

  /**
   * Same result as get() without keeping a factory. Each provider is resolved once, left to right
   * in argument order.
   */
  public static PushTokenUploader newPushTokenUploader(
      a_2<NotificationsRepository> notificationsRepositoryProvider,
      a_2<MessageSession> messagingConnectionProvider,
      a_2<PushTokenProvider> tokenProviderProvider,
      a_2<ProfileMetaData> profileMetaDataProvider,
      a_2<SchedulerProvider> schedulerProviderProvider) {
    return new PushTokenUploader(
        notificationsRepositoryProvider.get(),
        messagingConnectionProvider.get(),
        tokenProviderProvider.get(),
        profileMetaDataProvider.get(),
        schedulerProviderProvider.get());
  }
}
