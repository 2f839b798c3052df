package com.evnevik.domain.conversation.observer;

/**
 * Subclasses open their source in createSubscription and push into eventsSubject. Consumers read
 * it through getEventsStream.
 */
public abstract class BaseEventObserver<T> implements ConversationEventObserver {
    protected final c.a.i.c_2<T> eventsSubject = c.a.i.c_2.j();
    private c.a.b.b_2 subscription;

    @Override
    public void start() {
        subscription = subscribeToEvents();
    }

    @Override
    public void stop() {
        c.a.b.b_2 subscription = this.subscription;
        // A stop before any start does nothing, because the field is still null.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public c.a.f_2<T> getEventsStream() {
        return eventsSubject;
    }

    private c.a.b.b_2 subscribeToEvents() {
        h.a.a_2.b("Starting observing incoming events...");
        return createSubscription();
    }

    protected abstract c.a.b.b_2 createSubscription();

}
