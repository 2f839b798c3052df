package com.evnevik.domain.conversation2;

import io.reactivex.Single;

import com.evnevik.domain.event.BurnOnReadCopyAndShareMessagesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareFilesChangedEvent;
import com.evnevik.domain.event.BurnOnReadShareImagesAndVideosChangedEvent;
import com.evnevik.domain.event.BurnOnReadTimeChangedEvent;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.event.ContactRequestRejectedEvent;
import com.evnevik.domain.event.ContactRequestRemovedEvent;
import com.evnevik.domain.event.ConversationNameUpdatedEvent;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.conversations.models.MessageHeader;

import java.util.List;

/**
 * Each call yields a w of one specific event class. Callers learn what comes back from that type
 * argument, not from the method name. authToken comes last in most calls, first in
 * createConversation, and is absent from renameConversation.
 */
public interface ConversationRepository {
    Single<BurnOnReadTimeChangedEvent> fetchConversation(Integer battlelogId, String authToken);

    Single<ContactRequestCreatedEvent> fetchProfile(String profileId, String authToken);

    Single<ConversationNameUpdatedEvent> createConversation(String authToken, String id, String json, List<String> profileIds);

    Single<MessageEditedEvent> updateParticipants(List<String> exchanged_data, MessageHeader messageHeader, String conversationId, String authToken);

    Single<BurnOnReadCopyAndShareMessagesChangedEvent> fetchEvents(boolean ids, String authToken);

    Single<ContactRequestAcceptedEvent> deleteConversation(String conversationId, String authToken);

    Single<BurnOnReadShareImagesAndVideosChangedEvent> fetchMessages(boolean ids, String authToken);

    Single<ContactRequestRejectedEvent> renameConversation(String device2Id, String name);

    Single<BurnOnReadShareFilesChangedEvent> fetchMediaMessages(boolean ids, String authToken);

    Single<ContactRequestRemovedEvent> leaveConversation(String conversationId, String authToken);
}
