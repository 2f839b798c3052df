package com.evnevik.domain.messages;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

/**
 * Everything returns Single or Completable except isPushTokenUploaded, which answers directly. The minutes
 * arguments come from SnoozeDuration.getMinutes in the use cases.
 */
public interface MessageRepository {

    Single<Profile> muteProfile(Profile profile, int minutes);

    Completable unmuteProfile(Profile profile);

    Single<Conversation> muteConversation(String conversationId, int minutes);

    Completable uploadPushToken(String token);

    Single<List<NotificationContent>> fetchNotifications();

    boolean isPushTokenUploaded();

    Completable unmuteConversation(String conversationId);
}
