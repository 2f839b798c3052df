package com.evnevik.domain.contacts;

import c.a.d.g_2;
import com.evnevik.domain.event.ContactRequestEvent;
import e.e.b.j;

/**
 * One instance per execute call. It captures that call's handle, so every event in the stream is
 * paired with the same handle.
 */
final class EventWithProfileHandleMapper<T, R> implements g_2<T, R> {
    final String profileHandle;

    @Override
    public Object apply(Object o) {
        return toEventWithProfileHandle((ContactRequestEvent) o);
    }

    public final ContactRequestOrProfileUseCase.EventWithProfileHandle toEventWithProfileHandle(ContactRequestEvent contactRequestEvent) {
        j.b(contactRequestEvent, "contactRequestEvent");
        return new ContactRequestOrProfileUseCase.EventWithProfileHandle(contactRequestEvent, this.profileHandle);
    }

    EventWithProfileHandleMapper(String profileHandle) {
        this.profileHandle = profileHandle;
    }
}
