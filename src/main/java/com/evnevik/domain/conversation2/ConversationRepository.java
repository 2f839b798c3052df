/*
 * Declares one creation call per event class for burn-on-read settings, contact requests,
 * conversation renames and message edits. Each call returns its event wrapped in a Single.
 */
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
 * Each call yields a Single of the one event class that its name says. The conversation id comes
 * last in the burn-on-read calls and first in createConversationNameUpdatedEvent; the
 * contact-request calls take the own handle, then the other.
 */
public interface ConversationRepository {
    /**
     * This is the only burn-on-read call taking a boxed Integer instead of a boolean flag, so the
     * signature admits null.
     */
    Single<BurnOnReadTimeChangedEvent> createBurnOnReadTimeChangedEvent(Integer burnOnReadTime, String conversationId);

    Single<ContactRequestCreatedEvent> createContactRequestCreatedEvent(String fromProfileHandle, String toProfileHandle);

    /**
     * Takes the sender id separately from the list of profile ids.
     */
    Single<ConversationNameUpdatedEvent> createConversationNameUpdatedEvent(String conversationId, String conversationName, String senderProfileId, List<String> profileIds);

    /**
     * The recipients come first here, as a list, followed by the header and then both the original
     * and the edited text.
     */
    Single<MessageEditedEvent> createMessageEditedEvent(List<String> recipientProfileIds, MessageHeader messageHeader, String originalText, String editedText);

    /**
     * The three sharing toggles share this shape: a flag, then the conversation id.
     */
    Single<BurnOnReadCopyAndShareMessagesChangedEvent> createCopyAndShareMessagesChangedEvent(boolean enabled, String conversationId);

    Single<ContactRequestAcceptedEvent> createContactRequestAcceptedEvent(String fromProfileHandle, String toProfileHandle);

    Single<BurnOnReadShareImagesAndVideosChangedEvent> createShareImagesAndVideosChangedEvent(boolean enabled, String conversationId);

    Single<ContactRequestRejectedEvent> createContactRequestRejectedEvent(String fromProfileHandle, String toProfileHandle);

    Single<BurnOnReadShareFilesChangedEvent> createShareFilesChangedEvent(boolean enabled, String conversationId);

    Single<ContactRequestRemovedEvent> createContactRequestRemovedEvent(String fromProfileHandle, String toProfileHandle);
}
