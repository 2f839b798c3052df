package com.evnevik.domain.contacts;

import c.a.d.g_2;
import com.b.a.f_2;
import com.evnevik.domain.contactrequest.ContactRequest;
import e.e.b.j;

/**
 * Stateless shared instance. Wraps a found ContactRequest through f_2.a(contactRequest) before
 * ContactRequestOnlyMapper adds the empty profile side.
 */
final class ContactRequestOptionalWrapper<T, R> implements g_2<T, R> {
    public static final ContactRequestOptionalWrapper INSTANCE = new ContactRequestOptionalWrapper();

    @Override
    public Object apply(Object o) {
        return wrapInOptional((ContactRequest) o);
    }

    public final f_2<ContactRequest> wrapInOptional(ContactRequest contactRequest) {
        j.b(contactRequest, "contactRequest");
        return f_2.a(contactRequest);
    }

    ContactRequestOptionalWrapper() {
    }
}
