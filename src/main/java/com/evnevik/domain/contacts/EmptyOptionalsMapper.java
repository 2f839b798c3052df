package com.evnevik.domain.contacts;

import c.a.d.g_2;
import com.b.a.f_2;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import e.e.b.j;

/**
 * Final fallback for fetchContactOrProfile. The Throwable is discarded and both sides come back
 * empty, so the stream gets a value instead of an error.
 */
final class EmptyOptionalsMapper<T, R> implements g_2 {
    public static final EmptyOptionalsMapper INSTANCE = new EmptyOptionalsMapper();

    @Override
    public Object apply(Object o) {
        return withEmptyOptionals((Throwable) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withEmptyOptionals(Throwable it) {
        j.b(it, "it");
        f_2<ContactRequest> emptyContactRequest = f_2.a();
        j.a(emptyContactRequest, "Optional.empty()");
        f_2<Profile> emptyProfile = f_2.a();
        j.a(emptyProfile, "Optional.empty()");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(emptyContactRequest, emptyProfile);
    }

    EmptyOptionalsMapper() {
    }
}
