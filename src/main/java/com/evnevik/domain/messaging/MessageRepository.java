/*
 * Declares the data contract for chat messaging: writes and updates to stored messages by id,
 * one-shot loads and lookups, sending of encrypted messages and writing status, and live streams
 * of incoming messages, read events, conversation updates and deletions, writing statuses and
 * connection events. Stored and loaded messages are PlainChatMessage values, while sending,
 * fetching and the incoming message stream use EncryptedMessage.
 */
package com.evnevik.domain.messaging;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.domain.conversations.models.MessageStatus;
import com.evnevik.domain.conversations.models.PlainChatMessage;
import com.evnevik.domain.conversations.models.WritingStatusUpdateChatEvent;
import com.evnevik.domain.messaging.event.MessagingConnectionEvent;

import java.util.List;

import org.threeten.bp.LocalDateTime;

/**
 * Every method except isConnected returns an io.reactivex type; isConnected returns a plain boolean.
 */
public interface MessageRepository {
    /**
     * Uses Observable rather than Flowable, unlike the other streams here, so connection events
     * carry no backpressure handling.
     */
    Observable<MessagingConnectionEvent> observeChanges();

    Completable saveMessage(PlainChatMessage encryptedChatMessage);

    /**
     * progress is a boxed Double, so null can reach the implementation.
     */
    Completable updateMediaProgress(String id,
                                 MessageStatus transferStatus,
                                 Double progress);

    Completable updateContent(String id, String content);

    /** Replaces the stored message's text and marks it edited. */
    Completable editContent(String id, String content);

    /**
     * Takes a LocalDateTime time in addition to the id and body that updateContent receives.
     */
    Completable updateContentAt(String id, String body, LocalDateTime time);

    Completable sendWritingStatus(String conversationId, boolean writing);

    Single<List<PlainChatMessage>> loadAllMessages();

    /**
     * Resolves to a MessageSentConfirmation for the sent EncryptedMessage rather than completing
     * with no value.
     */
    Single<MessageSentConfirmation> sendEncryptedMessage(EncryptedMessage encryptedMessage);

    Single<List<PlainChatMessage>> loadMessagesFor(String conversationId);

    /**
     * Pages are selected by int offset and limit; the declaration sets no bounds on either.
     */
    Single<List<PlainChatMessage>> loadMessagesPage(String conversationId, int offset, int limit);

    Single<List<PlainChatMessage>> loadMessagesSince(String conversationId, LocalDateTime time);

    Completable linkAttachment(String messageId, String attachmentUri);

    Single<PlainChatMessage> findLatestMessage();

    Single<PlainChatMessage> findMessage(String messageId);

    Single<PlainChatMessage> findMessageAt(String messageId, LocalDateTime time);

    Completable deleteMessage(String messageId);

    Completable removeAttachment(String messageId);

    /**
     * Emits EncryptedMessage values, not the PlainChatMessage type that saveMessage and the load
     * methods use.
     */
    Flowable<EncryptedMessage> observeMessages();

    Flowable<ConversationReadEvent> observeReadEvents();

    Flowable<Conversation> observeConversationUpdates();

    /**
     * Returns the EncryptedMessage form, whereas findMessage with the same kind of id returns a
     * PlainChatMessage.
     */
    Single<EncryptedMessage> fetchMessage(String messageId);

    Flowable<Conversation> observeConversationDeletes();

    Flowable<WritingStatusUpdateChatEvent> observeStatuses();

    boolean isConnected();
}
