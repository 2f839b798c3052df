/*
 * Pairs each incoming ContactRequestEvent with the handle captured when the mapper was built;
 * buildObservable creates one per call, so every subscription tags events with its own handle
 * before the relevance filter runs.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import com.evnevik.domain.event.ContactRequestEvent;
import kotlin.jvm.internal.Intrinsics;

final class EventWithProfileHandleMapper<T, R> implements Function<T, R> {
    final String profileHandle;

    @Override
    public Object apply(Object o) {
        return toEventWithProfileHandle((ContactRequestEvent) o);
    }

    public final ContactRequestOrProfileUseCase.EventWithProfileHandle toEventWithProfileHandle(ContactRequestEvent contactRequestEvent) {
        Intrinsics.checkParameterIsNotNull(contactRequestEvent, "contactRequestEvent");
        // A null handle is rejected here by the EventWithProfileHandle constructor.
        return new ContactRequestOrProfileUseCase.EventWithProfileHandle(contactRequestEvent, this.profileHandle);
    }

    EventWithProfileHandleMapper(String profileHandle) {
        this.profileHandle = profileHandle;
    }
}
