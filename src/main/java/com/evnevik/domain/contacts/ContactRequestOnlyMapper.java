package com.evnevik.domain.contacts;

import c.a.d.g_2;
import com.b.a.f_2;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import e.e.b.j;

/**
 * Stateless shared instance used only on the created-request path. The profile side is always the
 * emptyProfile value from f_2.a(), never a loaded profile.
 */
final class ContactRequestOnlyMapper<T, R> implements g_2<T, R> {
    public static final ContactRequestOnlyMapper INSTANCE = new ContactRequestOnlyMapper();

    @Override
    public Object apply(Object o) {
        return withEmptyProfile((f_2) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withEmptyProfile(f_2<ContactRequest> optionalContactRequest) {
        j.b(optionalContactRequest, "optionalContactRequest");
        f_2<Profile> emptyProfile = f_2.a();
        j.a(emptyProfile, "Optional.empty()");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(optionalContactRequest, emptyProfile);
    }

    ContactRequestOnlyMapper() {
    }
}
