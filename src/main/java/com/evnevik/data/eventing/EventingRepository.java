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

/**
 * Builds event objects locally and makes no network call. Each Single just emits the new event.
 */
public final class EventingRepository implements ConversationRepository {
    private final Labeled userSessionProvider;
    private final UpdateClock deviceInfoProvider;
    // Never assigned, so events are always built without it.
    private final String authToken = null;

    public EventingRepository(Labeled userSessionProvider, UpdateClock deviceInfoProvider) {
        this.userSessionProvider = userSessionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    private ConversationNameUpdatedEvent buildEvent(String conversationId, String conversationName, String updatedAt) throws Exception {
        // The clock is read twice. The two timestamps can differ if the time changes between the
        // calls.
        return new ConversationNameUpdatedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), updatedAt, new ConversationNameUpdatedEvent.NamePayload(conversationName), conversationId);
    }

    @Override
    public Single<ConversationNameUpdatedEvent> createConversation(String conversationId, String conversationName, String updatedAt, List<String> members) {
        // fromCallable defers building until subscription, so the timestamps reflect subscribe
        // time. An exception surfaces as an onError signal.
        return Single.fromCallable(() -> buildEvent(conversationId, conversationName, updatedAt));
    }

    @Override
    public Single<ContactRequestCreatedEvent> fetchProfile(String senderId, String conversationId) {
        // Single.just builds the event right away, so the timestamps come from call time, not
        // subscription time, and any exception is thrown to the caller.
        return Single.just(new ContactRequestCreatedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, senderId, conversationId));
    }

    @Override
    public Single<ContactRequestAcceptedEvent> deleteConversation(String senderId, String conversationId) {
        // Built immediately, like the event in fetchProfile, so it takes call-time timestamps.
        return Single.just(new ContactRequestAcceptedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, senderId, conversationId));
    }

    @Override
    public Single<ContactRequestRejectedEvent> renameConversation(String senderId, String conversationId) {
        // Built immediately, like the event in fetchProfile, so it takes call-time timestamps.
        return Single.just(new ContactRequestRejectedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, senderId, conversationId));
    }

    @Override
    public Single<ContactRequestRemovedEvent> leaveConversation(String removedProfile, String conversationId) {
        // Built immediately, like the event in fetchProfile, so it takes call-time timestamps.
        return Single.just(new ContactRequestRemovedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, removedProfile, conversationId));
    }

    @Override
    public Single<MessageEditedEvent> updateParticipants(List<String> updatedRecipientsIds, MessageHeader originalMessage, String editedBody, String originalText) {
        // A null originalMessage surfaces as an error from the Single rather than at call time.
        return Single.fromCallable(() -> buildConversationEvent(originalMessage, editedBody, updatedRecipientsIds, originalText));
    }

    /**
     * getSentAt is passed for both time arguments of the original message.
     */
    private MessageEditedEvent buildConversationEvent(MessageHeader originalMessage, String editedBody, List updatedRecipientsIds, String originalText) throws Exception {
        return new MessageEditedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, new MessageEditedEvent.EditPayload(
                new MessageEditedEvent.OriginalMessage(originalMessage.getId(), originalMessage.getConversationId(),
                        originalMessage.getSenderProfileId(), originalMessage.getSentAt(),
                        originalMessage.getSentAt(), editedBody,updatedRecipientsIds), new MessageEditedEvent.EditedMessage(originalText)),
                originalMessage.getConversationId());
    }


    private BurnOnReadTimeChangedEvent buildCounterEvent(Integer counter, String id) throws Exception {
        return new BurnOnReadTimeChangedEvent(userSessionProvider.getLabel(), deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(), authToken, counter, id);
    }

    @Override
    public Single<BurnOnReadTimeChangedEvent> fetchConversation(Integer counter, String id) {
        // Deferred like the other fromCallable builders, so the timestamps reflect subscribe time.
        return Single.fromCallable(() -> buildCounterEvent(counter, id));
    }


    private BurnOnReadCopyAndShareMessagesChangedEvent buildFlagEvent(boolean state, String conversationId)
            throws Exception {
        return new BurnOnReadCopyAndShareMessagesChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                state, conversationId);
    }

    @Override
    public Single<BurnOnReadCopyAndShareMessagesChangedEvent> fetchEvents(boolean state, String conversationId) {
        return Single.fromCallable(() -> buildFlagEvent(state, conversationId));
    }


    private BurnOnReadShareImagesAndVideosChangedEvent buildToggleEvent(boolean enabled, String chatId) throws Exception {
        return new BurnOnReadShareImagesAndVideosChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                enabled, chatId);
    }

    @Override
    public Single<BurnOnReadShareImagesAndVideosChangedEvent> fetchMessages(boolean enabled, String chatId) {
        return Single.fromCallable(() -> buildToggleEvent(enabled, chatId));
    }

    private BurnOnReadShareFilesChangedEvent buildStateEvent(boolean toggled, String conversation_id) throws Exception {
        return new BurnOnReadShareFilesChangedEvent(userSessionProvider.getLabel(),
                deviceInfoProvider.currentDateTime(),
                deviceInfoProvider.currentDateTime(),
                authToken,
                toggled, conversation_id);
    }

    @Override
    public Single<BurnOnReadShareFilesChangedEvent> fetchMediaMessages(boolean toggled, String conversation_id) {
        return Single.fromCallable(() -> buildStateEvent(toggled, conversation_id));
    }
}
