/*
 * Base class for observers that republish incoming events. start asks the subclass for a
 * subscription through createSubscription and keeps its Disposable, and stop disposes it.
 * Subclasses push their results into the shared PublishProcessor, which getEventsStream exposes to
 * consumers.
 */
package com.evnevik.domain.conversation.observer;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import timber.log.Timber;

public abstract class BaseEventObserver<T> implements ConversationEventObserver {
    /**
     * A PublishProcessor delivers only the events emitted after a consumer subscribes; nothing
     * earlier is replayed.
     */
    protected final PublishProcessor<T> eventsSubject = PublishProcessor.create();
    private Disposable subscription;

    @Override
    public void start() {
        subscription = subscribeToEvents();
    }

    @Override
    public void stop() {
        Disposable subscription = this.subscription;
        if (subscription != null) {
            // Calling stop before start does nothing, because the field is still null.
            subscription.dispose();
        }
    }

    public Flowable<T> getEventsStream() {
        return eventsSubject;
    }

    private Disposable subscribeToEvents() {
        Timber.d("Starting observing incoming events...");
        return createSubscription();
    }

    protected abstract Disposable createSubscription();

}
