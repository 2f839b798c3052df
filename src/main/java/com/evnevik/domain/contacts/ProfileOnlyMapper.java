package com.evnevik.domain.contacts;

import c.a.d.g_2;
import com.b.a.f_2;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.profile.model3.Profile;
import e.e.b.j;

/**
 * Stateless shared instance for a profile found either by id or by name. The contact request side
 * is always left empty on this path.
 */
final class ProfileOnlyMapper<T, R> implements g_2<T, R> {
    public static final ProfileOnlyMapper INSTANCE = new ProfileOnlyMapper();

    @Override
    public Object apply(Object o) {
        return withProfileOnly((Profile) o);
    }

    public final ContactRequestOrProfileUseCase.ContactRequestOrProfile withProfileOnly(Profile profile) {
        j.b(profile, "profile");
        f_2<ContactRequest> emptyContactRequest = f_2.a();
        j.a(emptyContactRequest, "Optional.empty()");
        f_2 profileOptional = f_2.a(profile);
        j.a(profileOptional, "Optional.of(profile)");
        return new ContactRequestOrProfileUseCase.ContactRequestOrProfile(emptyContactRequest, profileOptional);
    }

    ProfileOnlyMapper() {
    }
}
