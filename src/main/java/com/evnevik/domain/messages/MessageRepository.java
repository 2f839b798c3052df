package com.evnevik.domain.messages;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

/**
 * Everything returns Single or Completable except isConnected, which answers directly. The minutes
 * arguments come from SnoozeDuration.getMinutes in the use cases.
 */
public interface MessageRepository {

    Single<Profile> loadMessages(Profile profile, int minutes);

    Completable sendMessage(Profile profile);

    Single<Conversation> loadMessagesPage(String profileId, int minutes);

    Completable deleteMessage(String profileId);

    Single<List<NotificationContent>> getMessages();

    boolean isConnected();

    Completable markRead(String oldProfileId);
}
