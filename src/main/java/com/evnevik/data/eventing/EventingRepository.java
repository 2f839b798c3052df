/*
 * Builds domain event objects for conversation-setting changes, message edits and contact-request
 * changes, without sending them anywhere. Each event carries the label from the Labeled dependency
 * and two readings of UpdateClock.currentDateTime. Most factory methods wrap a private builder in
 * Single.fromCallable, so the event is built and the clock read only when a subscriber subscribes,
 * and again on every later subscription. The contact-request methods instead build the event at
 * call time with Single.just and hand the same instance to every subscriber.
 */
package com.evnevik.data.eventing;

import io.reactivex.Single;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.domain.conversation2.ConversationRepository;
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
import com.evnevik.domain.label.Labeled;

import java.util.List;

public final class EventingRepository implements ConversationRepository {
    private final Labeled userSessionProvider;
    private final UpdateClock deviceInfoProvider;
    // Never assigned, so events are always built without it.
    private final String authToken = null;

    public EventingRepository(Labeled userSessionProvider, UpdateClock deviceInfoProvider) {
        this.userSessionProvider = userSessionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Puts the sender id in the argument slot that the other builders fill with authToken, wraps
     * the new name in a NamePayload and passes the conversation id last. The clock is read twice,
     * so the two timestamps can differ if it ticks between the calls.
     */
    private ConversationNameUpdatedEvent buildEvent(String conversationId, String conversationName, String senderProfileId) throws Exception {
        return new ConversationNameUpdatedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), senderProfileId, new ConversationNameUpdatedEvent.NamePayload(conversationName), conversationId);
    }

    @Override
    public Single<ConversationNameUpdatedEvent> createConversationNameUpdatedEvent(String conversationId, String conversationName, String senderProfileId, List<String> profileIds) {
        // Because of fromCallable, a failure inside buildEvent, such as an exception from
        // getLabel, reaches the subscriber through onError instead of being thrown to the caller.
        return Single.fromCallable(() -> buildEvent(conversationId, conversationName, senderProfileId));
    }

    @Override
    public Single<ContactRequestCreatedEvent> createContactRequestCreatedEvent(String fromProfileHandle, String toProfileHandle) {
        // Unlike the deferred methods, a runtime exception from getLabel or currentDateTime is
        // thrown here at call time, before any Single exists.
        return Single.just(new ContactRequestCreatedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, fromProfileHandle, toProfileHandle));
    }

    @Override
    public Single<ContactRequestAcceptedEvent> createContactRequestAcceptedEvent(String fromProfileHandle, String toProfileHandle) {
        // Built immediately, like the event in createContactRequestCreatedEvent, so it takes call-time timestamps.
        return Single.just(new ContactRequestAcceptedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, fromProfileHandle, toProfileHandle));
    }

    @Override
    public Single<ContactRequestRejectedEvent> createContactRequestRejectedEvent(String fromProfileHandle, String toProfileHandle) {
        // Built immediately, like the event in createContactRequestCreatedEvent, so it takes call-time timestamps.
        return Single.just(new ContactRequestRejectedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, fromProfileHandle, toProfileHandle));
    }

    @Override
    public Single<ContactRequestRemovedEvent> createContactRequestRemovedEvent(String fromProfileHandle, String toProfileHandle) {
        // Built immediately, like the event in createContactRequestCreatedEvent, so it takes call-time timestamps.
        return Single.just(new ContactRequestRemovedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, fromProfileHandle, toProfileHandle));
    }

    @Override
    public Single<MessageEditedEvent> createMessageEditedEvent(List<String> recipientProfileIds, MessageHeader originalMessage, String originalText, String editedText) {
        // Deferred like the other fromCallable methods, so a null originalMessage shows up only
        // when a subscriber subscribes, as an error from buildConversationEvent.
        return Single.fromCallable(() -> buildConversationEvent(originalMessage, originalText, recipientProfileIds, editedText));
    }

    /**
     * Copies the original message's id, conversation id, sender and sent time (getSentAt is passed
     * twice) into OriginalMessage, together with the original text and recipient list, and pairs
     * it with the edited text. The conversation id is also the event's last argument.
     */
    private MessageEditedEvent buildConversationEvent(MessageHeader originalMessage, String originalText, List recipientProfileIds, String editedText) throws Exception {
        return new MessageEditedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, new MessageEditedEvent.EditPayload(
                new MessageEditedEvent.OriginalMessage(originalMessage.getId(), originalMessage.getConversationId(),
                        originalMessage.getSenderProfileId(), originalMessage.getSentAt(),
                        originalMessage.getSentAt(), originalText,recipientProfileIds), new MessageEditedEvent.EditedMessage(editedText)),
                originalMessage.getConversationId());
    }


    private BurnOnReadTimeChangedEvent buildCounterEvent(Integer burnOnReadTime, String conversationId) throws Exception {
        return new BurnOnReadTimeChangedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, burnOnReadTime, conversationId);
    }

    @Override
    public Single<BurnOnReadTimeChangedEvent> createBurnOnReadTimeChangedEvent(Integer burnOnReadTime, String conversationId) {
        // Each subscription builds a new event, so subscribing twice yields two events whose
        // timestamps differ if the clock has moved in between.
        return Single.fromCallable(() -> buildCounterEvent(burnOnReadTime, conversationId));
    }


    /**
     * Follows the same argument order as buildToggleEvent and buildStateEvent: label, two clock
     * readings, authToken, then the flag and the conversation id; only the event class differs.
     */
    private BurnOnReadCopyAndShareMessagesChangedEvent buildFlagEvent(boolean enabled, String conversationId)
            throws Exception {
        return new BurnOnReadCopyAndShareMessagesChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                enabled, conversationId);
    }

    @Override
    public Single<BurnOnReadCopyAndShareMessagesChangedEvent> createCopyAndShareMessagesChangedEvent(boolean enabled, String conversationId) {
        return Single.fromCallable(() -> buildFlagEvent(enabled, conversationId));
    }


    private BurnOnReadShareImagesAndVideosChangedEvent buildToggleEvent(boolean enabled, String conversationId) throws Exception {
        return new BurnOnReadShareImagesAndVideosChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                enabled, conversationId);
    }

    @Override
    public Single<BurnOnReadShareImagesAndVideosChangedEvent> createShareImagesAndVideosChangedEvent(boolean enabled, String conversationId) {
        // enabled and conversationId are captured when this method is called, but the timestamps
        // are taken at subscription.
        return Single.fromCallable(() -> buildToggleEvent(enabled, conversationId));
    }

    private BurnOnReadShareFilesChangedEvent buildStateEvent(boolean enabled, String conversationId) throws Exception {
        return new BurnOnReadShareFilesChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                enabled, conversationId);
    }

    @Override
    public Single<BurnOnReadShareFilesChangedEvent> createShareFilesChangedEvent(boolean enabled, String conversationId) {
        // enabled is a primitive boolean, so unlike the Integer in
        // createBurnOnReadTimeChangedEvent it can never be null.
        return Single.fromCallable(() -> buildStateEvent(enabled, conversationId));
    }
}
