package com.evnevik.mvp.v2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data whose values are dispatched only once after being set.
 */
public class SingleEventLiveData<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    /**
     * @param owner The [LifecycleOwner] which controls the observer
     * @param observer The observer that will receive the events
     */
    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (super.hasObservers()) {
            timber.log.Timber.w("Multiple observers registered but only one will be notified of changes.");
        }

        final SingleEventLiveData<T> self = this;
        // Every observer is wrapped. The first wrapper to clear pending delivers, so later
        // observers and late registrants skip the event.
        super.observe(owner, value -> self.dispatchIfPending(observer, value));
    }

    /**
     * Forwards the value to the observer if one is pending.
     *
     * @param observer
     * @param value
     */
    private void dispatchIfPending(Observer observer, Object value) {
        if (this.pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void setValue(T value) {
        // Set before super.b so any dispatch triggered by that call already sees the event as
        // pending.
        this.pending.set(true);
        super.setValue(value);
    }

    /** Sends one event to the observer. */
    public void sendEvent(T event) {
        setValue(event);
    }

}
