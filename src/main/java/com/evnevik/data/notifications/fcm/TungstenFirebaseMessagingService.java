/*
 * Receives Firebase push messages and turns background ones into local notifications through the
 * injected NotificationPresenter. Messages that arrive while the app is in the foreground are only
 * logged. A background message is mapped to NotificationContent; conversation notifications are
 * then routed by their type string, and other content is shown, with new-message content first
 * starting the target profile's sync. Any exception from mapping or handling is caught and logged
 * in onMessageReceived.
 */
package com.evnevik.data.notifications.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j.core.config.DebugFlags;
import com.evnevik.TungstenApplication;
import com.evnevik.data.notifications.mapping.NotificationMapper;
import com.evnevik.domain.notifications.model.ConversationNotification;
import com.evnevik.domain.notifications.model.NewMessageNotification;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.util.android.extensions.ForegroundChecker;

import timber.log.Timber;

/**
 * FCM messages receiver.
 */
public final class TungstenFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Public so the members injector can set it; onCreate fills it before the service handles any
     * message.
     */
    public NotificationPresenter localNotificationSender;

    @Override
    public void onCreate() {
        super.onCreate();
        TungstenApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (ForegroundChecker.companion.isAppInForeground()) {
            Timber.d("Got FCM foreground message " + remoteMessage);
        } else {
            Timber.d("Got FCM background message " + remoteMessage);

            // Catching here keeps a malformed message, or the debug-only throw in
            // handleTypedNotification, from escaping the service; either one is logged as "Cannot
            // display notification".
            try {
                NotificationContent content = NotificationMapper.INSTANCE.mapRemoteMessage(remoteMessage);
                handleNotification(content);
            } catch (Exception e) {
                Timber.e(e, "Cannot display notification");
            }
        }
    }

    private void handleNotification(NotificationContent content) {
        if (content instanceof ConversationNotification) {
            handleTypedNotification((ConversationNotification) content);
        } else {
            if (content instanceof NewMessageNotification) {
                // The sync starts before the notification is shown. If no component exists for the
                // profile, only a warning is logged and the notification is still shown.
                refreshProfileComponent(content);
            }
            localNotificationSender.show(content);
        }
    }

    private void handleTypedNotification(ConversationNotification notification) {
        switch (notification.getNotificationType()) {
            case "new_message":
                localNotificationSender.dismiss(notification.getNotificationId());
                break;
            case "new_contact_request":
                localNotificationSender.openProfile(notification.getNotificationId());
                break;
            // In release builds an unknown type falls through and nothing happens.
            default:
                // Unknown types only fail loudly in debug builds
                if (DebugFlags.isDebug()) {
                    throw new IllegalArgumentException("Not implemented cancel notification type: " + notification.getNotificationType());
                }
        }
    }

    private void refreshProfileComponent(NotificationContent content) {
        TungstenApplication app = TungstenApplication.get(this);
        ProfileComponent profileComponent = app.getAppComponent().getProfileComponentProvider()
                .getComponent(content.getTargetProfileId());
        if (profileComponent == null) {
            Timber.w("Cannot find profile component for %s", content.getTargetProfileId());
        } else {
            profileComponent.getSyncController().start();
        }
    }
}
