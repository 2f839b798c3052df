/*
 * Broadcasts payload-free Unit signals through a PublishSubject, and only subscribers already
 * attached to observe receive each emit.
 */
package com.evnevik.domain.events;

import io.reactivex.Observable;
import kotlin.Unit;
import io.reactivex.subjects.PublishSubject;

public class ProfileEventSubject {

    private final PublishSubject<Unit> events = PublishSubject.create();

    public void emit() {
        events.onNext(Unit.INSTANCE);
    }

    public Observable<Unit> observe() {
        return events;
    }
}
