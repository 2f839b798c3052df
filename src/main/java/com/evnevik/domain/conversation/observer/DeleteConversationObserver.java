/*
 * Processes deletion notifications in order. Each conversation is removed through the conversation
 * repository, and only after that removal finishes or fails is it passed to the shared events
 * stream, so the next deletion waits its turn. A failed removal is logged and swallowed, so the
 * conversation is still published. Both repositories are checked for null when the observer is
 * constructed.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.internal.Intrinsics;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.messaging.MessageRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import timber.log.Timber;

/**
 * Removes each conversation from observeConversationDeletes from the repository, then publishes it on the
 * events stream.
 */
public final class DeleteConversationObserver extends BaseEventObserver<Conversation> {
    private final MessageRepository chatMessageRepository;
    private final ConversationRepository conversationRepository;

    // Accessor used by the anonymous subscription functions
    public static final ConversationRepository getConversationRepository(DeleteConversationObserver observer) {
        return observer.conversationRepository;
    }

    public DeleteConversationObserver(MessageRepository chatMessageRepository, ConversationRepository conversationRepository) {
        super();

        // Each check throws at once, naming the parameter, when the argument is null, so a missing
        // dependency fails at construction rather than on start.
        Intrinsics.checkParameterIsNotNull(chatMessageRepository, "chatMessageRepository");
        Intrinsics.checkParameterIsNotNull(conversationRepository, "conversationRepository");

        this.chatMessageRepository = chatMessageRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Disposable createSubscription() {
        // concatMap subscribes to one removal at a time, so deletions are handled strictly in
        // arrival order and a slow removal delays every one queued behind it.
        Disposable subscription = this.chatMessageRepository.observeConversationDeletes().concatMap((Function) (new Function() {

            public final Flowable deleteConversation(Conversation conversation) {
                Timber.d("Deleting conversation: %s", conversation);
                // onErrorComplete turns a failed removal into a completion, so andThen still emits
                // the conversation; subscribers cannot tell a failed removal from a successful
                // one.
                return getConversationRepository(DeleteConversationObserver.this).removeConversation(conversation)
                        .doOnError(DeleteConversationErrorHandler.INSTANCE).onErrorComplete().andThen((SingleSource) Single.just(conversation)).toFlowable();
            }

            // concatMap calls apply, which casts the raw value to Conversation and delegates to
            // deleteConversation.
            public Object apply(Object value) {
                return this.deleteConversation((Conversation) value);
            }
        })).subscribe((Consumer) (new Consumer() {

            public final void emit(Conversation conversation) {
                // eventsSubject is the enclosing observer's processor, reached from inside the
                // anonymous consumer.
                eventsSubject.onNext(conversation);
            }

            public void accept(Object value) {
                this.emit((Conversation) value);
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(subscription, "chatMessageRepository.in…EventsStream.onNext(it) }");
        return subscription;
    }


}
