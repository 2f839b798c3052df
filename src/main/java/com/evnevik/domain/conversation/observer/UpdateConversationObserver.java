/*
 * Stores each conversation update from the message repository and publishes the result on the
 * shared events stream. On success the stream carries the conversation returned by
 * saveConversation. On failure the error is logged and the incoming conversation is published in
 * its place, so a storage failure does not interrupt the update stream.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messaging.MessageRepository;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import org.reactivestreams.Publisher;

public class UpdateConversationObserver extends BaseEventObserver<Conversation> {

    private final MessageRepository chatMessageRepository;
    private final ConversationRepository conversationRepository;

    public UpdateConversationObserver(MessageRepository chatMessageRepository, ConversationRepository conversationRepository) {
        this.chatMessageRepository = chatMessageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Disposable createSubscription() {
        return chatMessageRepository.observeConversationUpdates()
                .concatMap(this::updateConversation)
                .subscribe(eventsSubject::onNext);
    }

    private Publisher<Conversation> updateConversation(Conversation conversation) throws Exception {
        Timber.d("Updating conversation: %s", conversation);
        // doOnError logs the failure before the fallback replaces the error, so the failure is
        // still visible in the logs.
        return conversationRepository.saveConversation(conversation)
                .doOnError(UpdateConversationObserver::logUpdateError)
                .onErrorResumeNext(throwable -> fallbackToConversation(conversation, throwable))
                .toFlowable();
    }

    private static void logUpdateError(Throwable error) throws Exception {
        Timber.e(error, "Cannot store the updated conversation");
    }

    // Emits the received conversation even when storing it failed
    private static SingleSource<Conversation> fallbackToConversation(Conversation conversation, Throwable error)
            throws Exception {
        return Single.just(conversation);
    }

}
