package com.evnevik.domain.notifications.push;

import c.a.b.b_2;
import c.a.d.g_2;
import c.a.d.p;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.notifications.NotificationsRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Uploads the push token when the messaging connection emits a ConnectingMessagingEvent. It does
 * nothing for anonymous profiles or when the repository already records an upload.
 */
public final class PushTokenUploader implements LifecycleObserver {
  private b_2 disposable;
  private final NotificationsRepository notificationsRepository;
  private final MessageSession messagingConnection;
  private final PushTokenProvider tokenProvider;
  private final ProfileMetaData profileMetaData;
  private final SchedulerProvider schedulerProvider;

  public PushTokenUploader(NotificationsRepository notificationsRepository,
                           MessageSession messagingConnection,
                           PushTokenProvider tokenProvider,
                           ProfileMetaData profileMetaData,
                           SchedulerProvider schedulerProvider) {
    this.notificationsRepository = notificationsRepository;
    this.messagingConnection = messagingConnection;
    this.tokenProvider = tokenProvider;
    this.profileMetaData = profileMetaData;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public void start() {
    // An anonymous profile never subscribes, so disposable stays null and a later stop() does
    // nothing.
    if (profileMetaData.isAnonymousProfile()) return;

    if (notificationsRepository.isPushTokenUploaded()) {
      h.a.a_2.c("Push token already uploaded, no need to do it again");
      return;
    }

    // The uploaded flag is checked again for each event, because an earlier event in this same
    // subscription may already have finished the upload.
    disposable =
        messagingConnection
            .connectionState()
            .a(ChatEventFilter.INSTANCE)
            .a((p<MessagingConnectionEvent>) it -> !notificationsRepository.isPushTokenUploaded())
            .c((g_2<MessagingConnectionEvent, c.a.d_2>) it -> {
              String token = tokenProvider.getToken();
              // A null token skips the upload for this event instead of raising an error.
              if (token == null) {
                h.a.a_2.c("Push token is null, cannot upload it");
                return c.a.b_2.a();
              } else {
                return notificationsRepository
                    .uploadPushToken(token)
                    .b(UploadSuccessAction.INSTANCE)
                    .c();
              }
            })
            .b(schedulerProvider.ui())
            .a(UploadErrorConsumer.INSTANCE)
            .d();
  }

  @Override
  public void stop() {
    // Reads the field into a local before the null check. stop() without a subscription, as after
    // either early return in start(), is a no-op.
    b_2 disposable = PushTokenUploader.this.disposable;
    if (disposable != null) disposable.dispose();
  }
}
