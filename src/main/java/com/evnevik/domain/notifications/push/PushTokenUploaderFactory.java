/*
 * Dagger factory that builds a PushTokenUploader from five providers: a message repository, a
 * message session, a push token provider, profile metadata and a scheduler provider. The instance
 * path stores the providers and resolves them in get(), while the static newPushTokenUploader
 * resolves them at once without a factory object. Both pass the dependencies positionally in the
 * same order, which must match the PushTokenUploader constructor.
 */
package com.evnevik.domain.notifications.push;

import dagger.internal.Factory;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class PushTokenUploaderFactory implements Factory<PushTokenUploader> {
  private final Provider<MessageRepository> notificationsRepositoryProvider;
  private final Provider<MessageSession> messagingConnectionProvider;
  private final Provider<PushTokenProvider> tokenProviderProvider;
  private final Provider<ProfileMetaData> profileMetaDataProvider;
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public PushTokenUploaderFactory(
      Provider<MessageRepository> notificationsRepositoryProvider,
      Provider<MessageSession> messagingConnectionProvider,
      Provider<PushTokenProvider> tokenProviderProvider,
      Provider<ProfileMetaData> profileMetaDataProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.messagingConnectionProvider = messagingConnectionProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.profileMetaDataProvider = profileMetaDataProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public PushTokenUploader get() {
    return new PushTokenUploader(
        notificationsRepositoryProvider.get(),
        messagingConnectionProvider.get(),
        tokenProviderProvider.get(),
        profileMetaDataProvider.get(),
        schedulerProviderProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static PushTokenUploaderFactory create(
      Provider<MessageRepository> notificationsRepositoryProvider,
      Provider<MessageSession> messagingConnectionProvider,
      Provider<PushTokenProvider> tokenProviderProvider,
      Provider<ProfileMetaData> profileMetaDataProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PushTokenUploaderFactory(
        notificationsRepositoryProvider,
        messagingConnectionProvider,
        tokenProviderProvider,
        profileMetaDataProvider,
        schedulerProviderProvider);
  }

  /**
   * Resolves all five providers now, in argument order, and returns the uploader directly.
   */
  public static PushTokenUploader newPushTokenUploader(
      Provider<MessageRepository> notificationsRepositoryProvider,
      Provider<MessageSession> messagingConnectionProvider,
      Provider<PushTokenProvider> tokenProviderProvider,
      Provider<ProfileMetaData> profileMetaDataProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new PushTokenUploader(
        notificationsRepositoryProvider.get(),
        messagingConnectionProvider.get(),
        tokenProviderProvider.get(),
        profileMetaDataProvider.get(),
        schedulerProviderProvider.get());
  }
}
