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
 * Each call yields a Single of one specific event class. Callers learn what comes back from that type
 * argument, not from the method name. The conversation id comes last in the burn-on-read calls
 * and first in createConversation; the contact-request calls take the own handle, then the other.
 */
public interface ConversationRepository {
    Single<BurnOnReadTimeChangedEvent> fetchConversation(Integer burnOnReadTime, String conversationId);

    Single<ContactRequestCreatedEvent> fetchProfile(String fromProfileHandle, String toProfileHandle);

    Single<ConversationNameUpdatedEvent> createConversation(String conversationId, String conversationName, String senderProfileId, List<String> profileIds);

    Single<MessageEditedEvent> updateParticipants(List<String> recipientProfileIds, MessageHeader messageHeader, String originalText, String editedText);

    Single<BurnOnReadCopyAndShareMessagesChangedEvent> fetchEvents(boolean enabled, String conversationId);

    Single<ContactRequestAcceptedEvent> deleteConversation(String fromProfileHandle, String toProfileHandle);

    Single<BurnOnReadShareImagesAndVideosChangedEvent> fetchMessages(boolean enabled, String conversationId);

    Single<ContactRequestRejectedEvent> renameConversation(String fromProfileHandle, String toProfileHandle);

    Single<BurnOnReadShareFilesChangedEvent> fetchMediaMessages(boolean enabled, String conversationId);

    Single<ContactRequestRemovedEvent> leaveConversation(String fromProfileHandle, String toProfileHandle);
}
