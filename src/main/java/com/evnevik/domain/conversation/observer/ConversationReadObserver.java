/*
 * Turns read receipts from the message repository into ConversationReadChatEvent values.
 * createSubscription logs each incoming event, drops invalid ones, maps the rest, stores each
 * last-read time, and then publishes the event on the inherited events stream. A failed save drops
 * only that one event. An error from the read-event source itself is logged and ends the
 * subscription quietly until start is called again.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Single;
import io.reactivex.Maybe;

import com.evnevik.data.messaging.events.ConversationReadEvent;
import com.evnevik.data.messaging.events.ValidatedEvent;
import com.evnevik.domain.conversations.mappers.ConversationMapper;
import com.evnevik.domain.conversations.models.ConversationReadChatEvent;
import com.evnevik.domain.messaging.MessageRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import timber.log.Timber;

public class ConversationReadObserver extends BaseEventObserver<ConversationReadChatEvent> {
    protected final MessageRepository chatMessageRepository;

    public ConversationReadObserver(MessageRepository chatMessageRepository) {
        this.chatMessageRepository = chatMessageRepository;
    }

    @Override
    protected Disposable createSubscription() {
        // This first doOnError sees only errors from observeReadEvents, before any mapping takes
        // place.
        return chatMessageRepository.observeReadEvents()
                .doOnError((Consumer<Throwable>) ConversationReadObserver::logReadError)
                .doOnNext((Consumer<ConversationReadEvent>) ConversationReadObserver::logReadEvent)
                .doOnNext((Consumer<ConversationReadEvent>) ConversationReadObserver::validateReadEvent)
                .filter((Predicate<ConversationReadEvent>) ValidatedEvent::isValid)
                .map(ConversationMapper::fromConversationReadEvent)
                .flatMapMaybe((Function<ConversationReadChatEvent, Maybe<ConversationReadChatEvent>>) event -> saveLastReadAt(event)
                        .doOnError((Consumer<Throwable>) ConversationReadObserver::logSaveError)
                        .toMaybe()
                        .onErrorComplete())
                .doOnError((Consumer<Throwable>) ConversationReadObserver::logSaveError)
                .onErrorResumeNext(Flowable.empty())
                .subscribe(eventsSubject::onNext);
    }

    private static void logReadError(Throwable error) throws Exception {
        Timber.e(error, "Incoming conversation read subscription error");
    }

    private static void logReadEvent(ConversationReadEvent event) throws Exception {
        Timber.d("Received conversation read event - %s", event);
    }

    private static void validateReadEvent(ConversationReadEvent event) throws Exception {
        if (!event.isValid()) {
            Timber.e("Conversation read event is invalid %s", event);
        }
    }

    private static void logSaveError(Throwable error) throws Exception {
        Timber.e(error, "Error saving last read at");
    }

    private Single<ConversationReadChatEvent> saveLastReadAt(ConversationReadChatEvent event) {
        // The Completable from updateContentAt is turned into a Single that emits the same event
        // once the update completes.
        return chatMessageRepository.updateContentAt(event.getConversationId(), event.getProfileId(), event.getLastReadAt())
                .toSingle(() -> returnConversation(event));
    }

    private static ConversationReadChatEvent returnConversation(ConversationReadChatEvent conversationReadChatEvent)
            throws Exception {
        return conversationReadChatEvent;
    }

}
