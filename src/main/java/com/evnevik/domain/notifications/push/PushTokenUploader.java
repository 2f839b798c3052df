package com.evnevik.domain.notifications.push;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.evnevik.data.messaging.MessageSession;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;
import com.evnevik.domain.conversation.observer.LifecycleObserver;
import com.evnevik.domain.messages.MessageRepository;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.CompletableSource;
import io.reactivex.Completable;
import timber.log.Timber;

/**
 * Uploads the push token when the messaging connection emits a ConnectingMessagingEvent. It does
 * nothing for anonymous profiles or when the repository already records an upload.
 */
public final class PushTokenUploader implements LifecycleObserver {
  private Disposable disposable;
  private final MessageRepository notificationsRepository;
  private final MessageSession messagingConnection;
  private final PushTokenProvider tokenProvider;
  private final ProfileMetaData profileMetaData;
  private final SchedulerProvider schedulerProvider;

  public PushTokenUploader(MessageRepository notificationsRepository,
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
    if (profileMetaData.getAnonymousProfile()) return;

    if (notificationsRepository.isPushTokenUploaded()) {
      Timber.i("Push token already uploaded, no need to do it again");
      return;
    }

    // The uploaded flag is checked again for each event, because an earlier event in this same
    // subscription may already have finished the upload.
    disposable =
        messagingConnection
            .connectionState()
            .filter(ChatEventFilter.INSTANCE)
            .filter((Predicate<MessagingConnectionEvent>) it -> !notificationsRepository.isPushTokenUploaded())
            .flatMapCompletable((Function<MessagingConnectionEvent, CompletableSource>) it -> {
              String token = tokenProvider.getToken();
              // A null token skips the upload for this event instead of raising an error.
              if (token == null) {
                Timber.i("Push token is null, cannot upload it");
                return Completable.complete();
              } else {
                return notificationsRepository
                    .uploadPushToken(token)
                    .doOnComplete(UploadSuccessAction.INSTANCE)
                    .onErrorComplete();
              }
            })
            .subscribeOn(schedulerProvider.io())
            .doOnError(UploadErrorConsumer.INSTANCE)
            .subscribe();
  }

  @Override
  public void stop() {
    // Reads the field into a local before the null check. stop() without a subscription, as after
    // either early return in start(), is a no-op.
    Disposable disposable = PushTokenUploader.this.disposable;
    if (disposable != null) disposable.dispose();
  }
}
