package com.evnevik.domain.message.serialization;

import io.reactivex.Completable;

import java.util.List;

/**
 * Each operation is a Completable, so nothing should happen before it is subscribed to.
 */
public interface MessageCommands {

    Completable sendMessage(String conversationId);

    Completable sendAttachment(String conversationId, String thumbnailUri, String attachmentUri);

    Completable sendMessageTo(String messageId, List<String> idsParticipant);

    Completable deleteMessage(String messageId);

    Completable deleteMessagesFrom(String conversationId, List<String> messageIds);
}
